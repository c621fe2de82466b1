/*
 * Holds code, message and one ResultBean with version and url, both strings, so comparing versions
 * needs parsing by the caller.
 */
package galtavex.qianshi.com.gongxiangtaogong.bean;

public class Verson {

    private String code;
    private String message;
    private ResultBean result;

    public String getCode() { return code; }
    public String getMessage() { return message; }
    public ResultBean getResult() { return result; }

    public static class ResultBean {
        private String version;
        private String url;

        public String getVersion() { return version; }
        public String getUrl() { return url; }
    }
}
