/*
 * Holds a response with a code, a message and a list of collected users. Each user has an id, a
 * name, a float star rating, an order count, a distance, an address, nested work-type names, an
 * avatar and a gender. There are no setters, so entries cannot be changed after loading.
 */
package galtavex.qianshi.com.gongxiangtaogong.bean;

import java.util.List;

public class MyCollect {

    private String code;
    private String message;
    private List<UsersBean> users;

    public String getCode() { return code; }
    public String getMessage() { return message; }
    public List<UsersBean> getUsers() { return users; }

    public static class UsersBean {
        private String id;
        private String name;
        /**
         * A float rating, while the order count is a string.
         */
        private float star;
        private String order_count;
        private String distance;
        private String address;
        /**
         * Each element wraps a single type_name string.
         */
        private List<WorkTypeBean> work_type;
        private String head;
        private String gender;

        public String getId() { return id; }
        public String getName() { return name; }
        public float getStar() { return star; }
        public String getOrder_count() { return order_count; }
        public String getDistance() { return distance; }
        public String getAddress() { return address; }
        public List<WorkTypeBean> getWork_type() { return work_type; }
        public String getHead() { return head; }
        public String getGender() { return gender; }

        public static class WorkTypeBean {
            private String type_name;

            public String getType_name() { return type_name; }
        }
    }
}
