/*
 * Holds code, message and a list of ResultBean entries with name, head and post_time.
 */
package galtavex.qianshi.com.gongxiangtaogong.bean;

import java.util.List;

public class signup {

    private String code;
    private String message;
    private List<ResultBean> result;

    public String getCode() { return code; }
    public String getMessage() { return message; }
    public List<ResultBean> getResult() { return result; }

    public static class ResultBean {
        private String name;
        private String head;
        /**
         * A long, unlike the string post_time in the other holders; an absent value reads as 0.
         */
        private long post_time;

        public String getName() { return name; }
        public String getHead() { return head; }
        public long getPost_time() { return post_time; }
    }
}
