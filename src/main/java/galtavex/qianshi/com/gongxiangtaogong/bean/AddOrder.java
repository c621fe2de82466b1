/*
 * Holds a response with a code, a message and an order_sn. The fields are private with no setters,
 * so only reflection-based deserialization can fill them.
 */
package galtavex.qianshi.com.gongxiangtaogong.bean;

public class AddOrder {

    private String code;
    private String message;
    private String order_sn;

    public String getCode() { return code; }
    public String getMessage() { return message; }
    public String getOrder_sn() { return order_sn; }
}
