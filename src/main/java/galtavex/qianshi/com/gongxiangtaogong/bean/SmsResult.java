/*
 * Holds code, message and a top-level id string, with no nested result.
 */
package galtavex.qianshi.com.gongxiangtaogong.bean;

public class SmsResult {

    private String code;
    private String message;
    private String id;

    public String getCode() { return code; }
    public String getMessage() { return message; }
    public String getId() { return id; }
}
