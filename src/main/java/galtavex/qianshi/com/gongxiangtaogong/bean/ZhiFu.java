/*
 * Holds code, message and a result that is a single string rather than an object.
 */
package galtavex.qianshi.com.gongxiangtaogong.bean;

public class ZhiFu {

    private String code;
    private String message;
    private String result;

    public String getCode() { return code; }
    public String getMessage() { return message; }
    public String getResult() { return result; }
}
