/*
 * Holds a profile response: code, message and a ResultBean with string profile fields, a float
 * star and a list of WorkTypeBean entries.
 */
package galtavex.qianshi.com.gongxiangtaogong.bean;

import java.util.List;

public class Person {

    private String code;
    private String message;
    private ResultBean result;

    public String getCode() { return code; }
    public String getMessage() { return message; }
    public ResultBean getResult() { return result; }

    public static class ResultBean {
        private String name;
        private String gender;
        private String content;
        /**
         * Null rather than empty when absent, so check it before iterating.
         */
        private List<WorkTypeBean> work_type;
        private String card_img;
        private String head;
        private String status;
        private String total_service;
        private String order_count;
        /**
         * A float, so an absent value reads as 0.0f, not null.
         */
        private float star;
        private String is_work;

        public String getName() { return name; }
        public String getGender() { return gender; }
        public String getContent() { return content; }
        public List<WorkTypeBean> getWork_type() { return work_type; }
        public String getCard_img() { return card_img; }
        public String getHead() { return head; }
        public String getStatus() { return status; }
        public String getTotal_service() { return total_service; }
        public String getOrder_count() { return order_count; }
        public float getStar() { return star; }
        public String getIs_work() { return is_work; }

        /**
         * Carries both type_name and type_id, unlike the WorkTypeBean classes in UserInfo and
         * UserList, which hold only type_name. They are separate classes and cannot be swapped for
         * each other.
         */
        public static class WorkTypeBean {
            private String type_name;
            private String type_id;

            public String getType_name() { return type_name; }
            public String getType_id() { return type_id; }
        }
    }
}
