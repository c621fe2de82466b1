/*
 * Holds shared constants (a debug-log flag, a phone number, the base URL) and a host lookup that
 * returns an empty string for every host type.
 */
package galtavex.qianshi.com.gongxiangtaogong.api;

/**
 * 主机地址
 */
public class ApiConstants {
    public static final boolean LOG_DEBUG = false;
    public static final String kefuPhone = "10000000000";

    public static final String BASEURL = "https://service.example/";


   public static String getHost(int hostType){
        String host;
        switch (hostType){
            default:host = "";break;
        }
        return host;
    }
}
