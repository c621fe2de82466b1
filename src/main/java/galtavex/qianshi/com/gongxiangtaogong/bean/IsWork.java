/*
 * Holds a response code, a message and an is_work value kept as a string.
 */
package galtavex.qianshi.com.gongxiangtaogong.bean;

public class IsWork {

    private String code;
    private String message;
    private String is_work;

    public String getCode() { return code; }
    public String getMessage() { return message; }
    public String getIs_work() { return is_work; }
}
