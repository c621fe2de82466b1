/*
 * Holds the preferences file name and the key strings that SpImp passes to SharedPreferences, so
 * the getter and setter for a value agree on where it is stored. Changing a string here makes
 * values saved under the old string unreadable through SpImp.
 */
package galtavex.qianshi.com.gongxiangtaogong.sp;

/**
 * Sharedpreferences 变量名公用类
 */
public class SpPublic {
    /**
     * SharedPreferences名称
     */
    public static String SP_NAME = "gongxiangtaogong";//共享淘工

    /**
     * Keys match exactly and are case-sensitive, so TUISONG1 maps to "tuisong1". Two constants
     * with the same string would share one stored value.
     */
    public static String shenhe = "shenhe";

	public static String fapiao = "fapiao";
     
	public static String test1 = "test1";
	
	public static String test2 = "test2";
	
	public static String test3 = "test3";
	
	public static String test4 = "test4";
	
	public static String test5 = "test5";
	
	public static String test6 = "test6";
	
	public static String CARD_IMG = "card_img";
	
	public static String TUISONG1 = "tuisong1";
	
	public static String TUISONG2 = "tuisong2";
	
	public static String TUISONG3 = "tuisong3";
	
	
	public static String TUISONG4 = "tuisong4";
	
	public static String CALL = "call";
	
	public static String TUISONGTIAOYE = "tuisongtiaoye";
	
	public static String USER_ID = "user_id";
	
	public static String USER_TYPE = "user_type";
	
	public static String PROVINCE = "province";
	
	public static String STATUS = "status";
	
	public static String  IS_MSG = "is_msg";
	
	public static String  MSG_TO = "msg_to";
	
	  public static String  USER_MSG_TO = "user_msg_to";
	
	public static String ORDER_SN = "order_sn";
	
	public static String WORK_SN = "work_sn";
	
	public static String GONGZHONG = "gongzhong";
	
	public static String DIZHI = "dizhi";
 
}
