/*
 * Holds code, message and a top-level user_id string, with no nested result.
 */
package galtavex.qianshi.com.gongxiangtaogong.bean;

public class Register {

    private String code;
    private String message;
    private String user_id;

    public String getCode() { return code; }
    public String getMessage() { return message; }
    public String getUser_id() { return user_id; }
}
