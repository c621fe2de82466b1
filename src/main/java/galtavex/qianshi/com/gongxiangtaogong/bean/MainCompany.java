/*
 * Holds a response with a code, a message and a list of user entries. Each entry has an id, a
 * collect flag and count, an avatar, a gender, a distance, a name, a star rating, an order count,
 * an area, an address and nested work-type names. Only the collect flag and the collect count have
 * setters. Those two can therefore be updated on a loaded item, while every other field keeps its
 * received value.
 */
package galtavex.qianshi.com.gongxiangtaogong.bean;

import java.util.List;

public class MainCompany {

    private String code;
    private String message;
    private List<UsersBean> users;

    public String getCode() { return code; }
    public String getMessage() { return message; }
    public List<UsersBean> getUsers() { return users; }

    public static class UsersBean {
        private String id;
        /**
         * An int flag, unlike the string collect_count next to it. Code that toggles one usually
         * needs to update both through the setters below.
         */
        private int is_collect;
        private String collect_count;
        private String head;
        private String gender;
        private String distance;
        private String name;
        /**
         * A float, so half stars or other fractions survive parsing.
         */
        private float star;
        private String order_count;
        private String area;
        private String address;
        /**
         * Each element wraps one type_name string.
         */
        private List<WorkTypeBean> work_type;

        public String getId() { return id; }
        public int getIs_collect() { return is_collect; }
        public void setIs_collect(int is_collect) { this.is_collect = is_collect; }
        public String getCollect_count() { return collect_count; }
        public void setCollect_count(String collect_count) { this.collect_count = collect_count; }
        public String getHead() { return head; }
        public String getGender() { return gender; }
        public String getDistance() { return distance; }
        public String getName() { return name; }
        public float getStar() { return star; }
        public String getOrder_count() { return order_count; }
        public String getArea() { return area; }
        public String getAddress() { return address; }
        public List<WorkTypeBean> getWork_type() { return work_type; }

        public static class WorkTypeBean {
            private String type_name;

            public String getType_name() { return type_name; }
        }
    }
}
