/*
 * Holds code, message and a list of ResultBean rows. Four fields of each row, work_status,
 * is_comment, is_collect and collect_count, have setters, so a row can be updated in place while
 * the other fields keep their filled values.
 */
package galtavex.qianshi.com.gongxiangtaogong.bean;

import java.util.List;

public class UserList {

    private String code;
    private String message;
    private List<ResultBean> result;

    public String getCode() { return code; }
    public String getMessage() { return message; }
    public List<ResultBean> getResult() { return result; }

    public static class ResultBean {
        private String work_status;
        /**
         * An int flag; an absent value reads as 0, the same as is_collect.
         */
        private int is_comment;
        private String user_id;
        private String work_sn;
        private String tel;
        private int is_collect;
        /**
         * A string count beside the int is_collect. To change it, parse, adjust and write it back
         * as a string, for example "4" to 4 to 5 to "5".
         */
        private String collect_count;
        private String cancel;
        private String head;
        private String gender;
        private String name;
        /**
         * A float; an absent value reads as 0.0f.
         */
        private float star;
        private String order_count;
        private String area;
        private String address;
        /**
         * Null when absent, so check it before iterating.
         */
        private List<WorkTypeBean> work_type;

        public String getWork_status() { return work_status; }
        public void setWork_status(String work_status) { this.work_status = work_status; }
        public int getIs_comment() { return is_comment; }
        public void setIs_comment(int is_comment) { this.is_comment = is_comment; }
        public String getUser_id() { return user_id; }
        public String getWork_sn() { return work_sn; }
        public String getTel() { return tel; }
        public int getIs_collect() { return is_collect; }
        public void setIs_collect(int is_collect) { this.is_collect = is_collect; }
        public String getCollect_count() { return collect_count; }
        public void setCollect_count(String collect_count) { this.collect_count = collect_count; }
        public String getCancel() { return cancel; }
        public String getHead() { return head; }
        public String getGender() { return gender; }
        public String getName() { return name; }
        public float getStar() { return star; }
        public String getOrder_count() { return order_count; }
        public String getArea() { return area; }
        public String getAddress() { return address; }
        public List<WorkTypeBean> getWork_type() { return work_type; }

        /**
         * Holds only type_name, like UserInfo's WorkTypeBean, but it is a separate class.
         */
        public static class WorkTypeBean {
            private String type_name;

            public String getType_name() { return type_name; }
        }
    }
}
