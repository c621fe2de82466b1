/*
 * Holds only a response code and message; MessageFragment uses it for its accept and reject
 * replies.
 */
package galtavex.qianshi.com.gongxiangtaogong.bean;

public class UserType {

    private String code;
    private String message;

    public String getCode() { return code; }
    public String getMessage() { return message; }
}
