/*
 * Holds code, message and one ResultBean profile: string contact, location and count fields, an
 * int is_collect, a float star and a list of WorkTypeBean entries.
 */
package galtavex.qianshi.com.gongxiangtaogong.bean;

import java.util.List;

public class UserInfo {

    private String code;
    private String message;
    private ResultBean result;

    public String getCode() { return code; }
    public String getMessage() { return message; }
    public ResultBean getResult() { return result; }

    public static class ResultBean {
        private String tel;
        private String head;
        private String name;
        private String gender;
        /**
         * An int, unlike the string counts beside it; an absent value reads as 0.
         */
        private int is_collect;
        /**
         * A count held as a string, so parse it before doing arithmetic.
         */
        private String collect_count;
        /**
         * A float; an absent value reads as 0.0f.
         */
        private float star;
        private String order_count;
        private String distance;
        private String area;
        private String address;
        private List<WorkTypeBean> work_type;
        private String content;

        public String getTel() { return tel; }
        public String getHead() { return head; }
        public String getName() { return name; }
        public String getGender() { return gender; }
        public int getIs_collect() { return is_collect; }
        public String getCollect_count() { return collect_count; }
        public float getStar() { return star; }
        public String getOrder_count() { return order_count; }
        public String getDistance() { return distance; }
        public String getArea() { return area; }
        public String getAddress() { return address; }
        public List<WorkTypeBean> getWork_type() { return work_type; }
        public String getContent() { return content; }

        /**
         * Holds only type_name. It is a separate class from Person's WorkTypeBean, which also has
         * type_id.
         */
        public static class WorkTypeBean {
            private String type_name;

            public String getType_name() { return type_name; }
        }
    }
}
