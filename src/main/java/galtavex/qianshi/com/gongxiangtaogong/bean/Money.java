/*
 * Holds a response with a code, a message and a list of money records. Each record has a type
 * code, a type name, a post_time long and a money amount string.
 */
package galtavex.qianshi.com.gongxiangtaogong.bean;

import java.util.List;

public class Money {

    private String code;
    private String message;
    private List<ResultBean> result;

    public String getCode() { return code; }
    public String getMessage() { return message; }
    public List<ResultBean> getResult() { return result; }

    public static class ResultBean {
        private String type;
        private String type_name;
        /**
         * A long, unlike the other fields, so it can be used as a number without parsing.
         */
        private long post_time;
        private String money;

        public String getType() { return type; }
        public String getType_name() { return type_name; }
        public long getPost_time() { return post_time; }
        public String getMoney() { return money; }
    }
}
