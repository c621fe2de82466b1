/*
 * Holds one page of orders: code, message and a list of OrdersBean rows whose fields are all
 * read-only except click.
 */
package galtavex.qianshi.com.gongxiangtaogong.bean;

import java.util.List;

public class OrderList {

    private String code;
    private String message;
    /**
     * Stored under the name orders, unlike the result field used by the other list holders here;
     * it is null, not empty, when absent.
     */
    private List<OrdersBean> orders;

    public String getCode() { return code; }
    public String getMessage() { return message; }
    public List<OrdersBean> getOrders() { return orders; }

    public static class OrdersBean {
        private String order_sn;
        private String head;
        private String order_title;
        /**
         * The only field with a setter, so callers can change it after filling; it starts false.
         */
        private boolean click;
        private String sign_num;
        private String user_num;
        private String distance;
        private String money_day;
        /**
         * A float, so an absent value reads as 0.0f.
         */
        private float star;
        private String order_count;
        private String start_time;
        private String area;
        private String address;
        private String work_type;
        private String order_status;

        public String getOrder_sn() { return order_sn; }
        public String getHead() { return head; }
        public String getOrder_title() { return order_title; }
        public boolean getClick() { return click; }
        public void setClick(boolean click) { this.click = click; }
        public String getSign_num() { return sign_num; }
        public String getUser_num() { return user_num; }
        public String getDistance() { return distance; }
        public String getMoney_day() { return money_day; }
        public float getStar() { return star; }
        public String getOrder_count() { return order_count; }
        public String getStart_time() { return start_time; }
        public String getArea() { return area; }
        public String getAddress() { return address; }
        public String getWork_type() { return work_type; }
        public String getOrder_status() { return order_status; }
    }
}
