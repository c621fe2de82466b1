/*
 * Holds code, message and a list of ResultBean entries, which MessageFragment shows in its
 * invitation tab.
 */
package galtavex.qianshi.com.gongxiangtaogong.bean;

import java.util.List;

public class YaoQing {

    private String code;
    private String message;
    private List<ResultBean> result;

    public String getCode() { return code; }
    public String getMessage() { return message; }
    public List<ResultBean> getResult() { return result; }

    public static class ResultBean {
        /**
         * MessageFragment sends this id when rejecting the entry.
         */
        private String id;
        /**
         * The accept request sends this order_sn together with the current user's id.
         */
        private String order_sn;
        private String head;
        private String name;
        private String post_time;

        public String getId() { return id; }
        public String getOrder_sn() { return order_sn; }
        public String getHead() { return head; }
        public String getName() { return name; }
        public String getPost_time() { return post_time; }
    }
}
