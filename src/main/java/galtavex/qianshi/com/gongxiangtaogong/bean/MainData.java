/*
 * Holds a response with a code, a message and a list of order entries. Each entry has its id,
 * order number, title, a float star rating, an area and address, a work type, a distance, a start
 * time, an order count, an avatar, a daily pay amount and a time unit. Every field except star is
 * a string, and none has a setter.
 */
package galtavex.qianshi.com.gongxiangtaogong.bean;

import java.util.List;

public class MainData {

    private String code;
    private String message;
    private List<OrdersBean> orders;

    public String getCode() { return code; }
    public String getMessage() { return message; }
    public List<OrdersBean> getOrders() { return orders; }

    public static class OrdersBean {
        private String id;
        private String order_sn;
        private String order_title;
        /**
         * The only numeric field. Pay, counts and distance stay strings and need parsing before
         * arithmetic.
         */
        private float star;
        private String area;
        private String address;
        private String work_type;
        private String distance;
        private String start_time;
        private String order_count;
        private String head;
        /**
         * Read together with time_unit, which is stored separately, so displays can combine the
         * amount with its unit.
         */
        private String money_day;
        private String time_unit;

        public String getId() { return id; }
        public String getOrder_sn() { return order_sn; }
        public String getOrder_title() { return order_title; }
        public float getStar() { return star; }
        public String getArea() { return area; }
        public String getAddress() { return address; }
        public String getWork_type() { return work_type; }
        public String getDistance() { return distance; }
        public String getStart_time() { return start_time; }
        public String getOrder_count() { return order_count; }
        public String getHead() { return head; }
        public String getMoney_day() { return money_day; }
        public String getTime_unit() { return time_unit; }
    }
}
