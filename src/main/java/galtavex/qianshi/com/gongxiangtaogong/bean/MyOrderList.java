/*
 * Holds a response with a code, a message and a list of order records. Each record has a phone
 * number, a work status, a comment flag, a com_to value, order and work numbers, an avatar, a
 * title, a start time, an area, an address and a post time, all strings. Only work_status and
 * is_comment have setters, so a loaded record can have those two updated in place. Every other
 * field stays as received.
 */
package galtavex.qianshi.com.gongxiangtaogong.bean;

import java.util.List;

public class MyOrderList {

    private String code;
    private String message;
    private List<ResultBean> result;

    public String getCode() { return code; }
    public String getMessage() { return message; }
    public List<ResultBean> getResult() { return result; }

    public static class ResultBean {
        private String tel;
        private String work_status;
        private String is_comment;
        private String com_to;
        private String order_sn;
        /**
         * Each record carries its own work number, separate from order_sn.
         */
        private String work_sn;
        private String head;
        private String order_title;
        private String start_time;
        private String area;
        private String address;
        private String post_time;

        public String getTel() { return tel; }
        public String getWork_status() { return work_status; }
        /**
         * Setters exist only for status and comment state. A list can reflect a status change or a
         * new comment without reloading.
         */
        public void setWork_status(String work_status) { this.work_status = work_status; }
        public String getIs_comment() { return is_comment; }
        public void setIs_comment(String is_comment) { this.is_comment = is_comment; }
        public String getCom_to() { return com_to; }
        public String getOrder_sn() { return order_sn; }
        public String getWork_sn() { return work_sn; }
        public String getHead() { return head; }
        public String getOrder_title() { return order_title; }
        public String getStart_time() { return start_time; }
        public String getArea() { return area; }
        public String getAddress() { return address; }
        public String getPost_time() { return post_time; }
    }
}
