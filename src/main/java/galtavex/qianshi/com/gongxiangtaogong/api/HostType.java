/*
 * Integer host-type codes for two lists; TYPE_COUNT equals how many codes exist.
 */
package galtavex.qianshi.com.gongxiangtaogong.api;

public class HostType {
    public final static int HOME_NEW_LIST = 1;
    public final static int PICTURE_NEW_LIST = 2;
    public final static int TYPE_COUNT = 2;

}
