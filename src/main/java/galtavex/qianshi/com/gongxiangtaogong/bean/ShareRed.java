/*
 * Holds code, message and one ResultBean with id and red_money, both strings. result is null when
 * absent, so check it before reading either value.
 */
package galtavex.qianshi.com.gongxiangtaogong.bean;

public class ShareRed {

    private String code;
    private String message;
    private ResultBean result;

    public String getCode() { return code; }
    public String getMessage() { return message; }
    public ResultBean getResult() { return result; }

    public static class ResultBean {
        private String id;
        private String red_money;

        public String getId() { return id; }
        public String getRed_money() { return red_money; }
    }
}
