/*
 * Holds code, message and service_percent as a double, which reads as 0.0 when absent.
 */
package galtavex.qianshi.com.gongxiangtaogong.bean;

public class PublicOrder {

    private String code;
    private String message;
    private double service_percent;

    public String getCode() { return code; }
    public String getMessage() { return message; }
    public double getService_percent() { return service_percent; }
}
