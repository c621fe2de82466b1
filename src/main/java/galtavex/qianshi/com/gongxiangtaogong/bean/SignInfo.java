/*
 * Holds code, message and one ResultBean of order and contact fields. Every field is a string, so
 * nothing reads as a numeric default.
 */
package galtavex.qianshi.com.gongxiangtaogong.bean;

public class SignInfo {

    private String code;
    private String message;
    private ResultBean result;

    public String getCode() { return code; }
    public String getMessage() { return message; }
    public ResultBean getResult() { return result; }

    /**
     * Null when absent, so callers must check getResult() first.
     */
    public static class ResultBean {
        private String order_sn;
        private String order_title;
        private String work_type;
        private String money_day;
        private String start_time;
        private String total_day;
        /**
         * A single string here, unlike the structured AddressBean in OrderInfo, so its province,
         * city and coordinates cannot be read separately.
         */
        private String address;
        private String name;
        private String head;
        private String tel;

        public String getOrder_sn() { return order_sn; }
        public String getOrder_title() { return order_title; }
        public String getWork_type() { return work_type; }
        public String getMoney_day() { return money_day; }
        public String getStart_time() { return start_time; }
        public String getTotal_day() { return total_day; }
        public String getAddress() { return address; }
        public String getName() { return name; }
        public String getHead() { return head; }
        public String getTel() { return tel; }
    }
}
