/*
 * Holds code, message and a list of ResultBean entries with msg_title, msg_content and post_time.
 * MessageFragment pages through these lists in its system tab.
 */
package galtavex.qianshi.com.gongxiangtaogong.bean;

import java.util.List;

public class Systemm {

    private String code;
    private String message;
    /**
     * Null when absent; MessageFragment treats a null list the same as an empty page.
     */
    private List<ResultBean> result;

    public String getCode() { return code; }
    public String getMessage() { return message; }
    public List<ResultBean> getResult() { return result; }

    public static class ResultBean {
        private String msg_title;
        private String msg_content;
        private String post_time;

        public String getMsg_title() { return msg_title; }
        public String getMsg_content() { return msg_content; }
        public String getPost_time() { return post_time; }
    }
}
