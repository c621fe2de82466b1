/*
 * Holds one order's detail response: code and message at the top, a single ResultBean with the
 * order fields, and an AddressBean inside that. Nothing in these classes assigns a field, so every
 * value is filled from outside by reflection. Any value that is absent stays null, except star,
 * which stays 0.
 */
package galtavex.qianshi.com.gongxiangtaogong.bean;

public class OrderInfo {

    private String code;
    private String message;
    private ResultBean result;

    public String getCode() { return code; }
    public String getMessage() { return message; }
    public ResultBean getResult() { return result; }

    /**
     * A single object here, not a list; getResult() returns null when the response has none.
     */
    public static class ResultBean {
        private String order_sn;
        private String head;
        private String work_type;
        private String name;
        private String order_title;
        private String money_day;
        /**
         * The only non-string field here, so a missing value reads as 0.0f and cannot be told
         * apart from a real zero.
         */
        private float star;
        private String order_count;
        private String post_time;
        private String sign_num;
        private String user_num;
        private String order_content;
        private String start_time;
        private String total_day;
        private String content;
        /**
         * A nested object that is null when absent, so check it before reading its parts.
         */
        private AddressBean address;

        public String getOrder_sn() { return order_sn; }
        public String getHead() { return head; }
        public String getWork_type() { return work_type; }
        public String getName() { return name; }
        public String getOrder_title() { return order_title; }
        public String getMoney_day() { return money_day; }
        public float getStar() { return star; }
        public String getOrder_count() { return order_count; }
        public String getPost_time() { return post_time; }
        public String getSign_num() { return sign_num; }
        public String getUser_num() { return user_num; }
        public String getOrder_content() { return order_content; }
        public String getStart_time() { return start_time; }
        public String getTotal_day() { return total_day; }
        public String getContent() { return content; }
        public AddressBean getAddress() { return address; }

        public static class AddressBean {
            private String province_name;
            private String city_name;
            private String area_name;
            private String address;
            private String address_name;
            /**
             * Both coordinates are strings, so callers must parse them, for example with
             * Double.parseDouble, before using them as numbers.
             */
            private String longitude;
            private String latitude;

            public String getProvince_name() { return province_name; }
            public String getCity_name() { return city_name; }
            public String getArea_name() { return area_name; }
            public String getAddress() { return address; }
            public String getAddress_name() { return address_name; }
            public String getLongitude() { return longitude; }
            public String getLatitude() { return latitude; }
        }
    }
}
