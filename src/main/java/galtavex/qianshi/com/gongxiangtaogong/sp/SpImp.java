/*
 * Stores the app's string settings in one private SharedPreferences file named by
 * SpPublic.SP_NAME, with one getter/setter pair for each key taken from SpPublic. The constructor
 * opens the file and creates a single Editor that every setter reuses. Each setter puts its value
 * and commits it at once. Each getter reads the stored string, or returns "" if there is none.
 * Instances built from any Context read the same stored values, because they all open the same
 * file name.
 */
package galtavex.qianshi.com.gongxiangtaogong.sp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * 共享偏好参数存储
 *
 */
public class SpImp {
    /**
     * Handle to the preferences file that every getter reads through, so a value committed by any
     * setter is visible to the next getter call.
     */
    private SharedPreferences sp;
    /**
     * Created once and kept for the object's lifetime. Every setter writes into it and commits
     * right away, so no edits stay pending between setter calls.
     */
    private SharedPreferences.Editor editor;

    /**
     * Lint flags an edit() whose changes are not committed in the same place. Here each setter
     * does the commit later, so the warning is suppressed.
     */
    @SuppressLint("CommitPrefEdits")
    public SpImp(Context context) {
        // MODE_PRIVATE limits the file to this app. The name comes from SpPublic.SP_NAME, so
        // changing that constant opens a new, empty file, and values stored under the old name are
        // no longer read.
        sp = context.getSharedPreferences(SpPublic.SP_NAME, Context.MODE_PRIVATE);
        editor = sp.edit();
    }
	 
 
    public String getShenhe() {
        // Returns "" when the key was never written, so callers cannot tell an unset value from
        // one stored as an empty string. If the key holds a non-String value, getString throws
        // ClassCastException.
        return sp.getString(SpPublic.shenhe, "");
    }

    public void setShenhe(String shenhe) {
        // commit() writes synchronously and returns once the change is on disk, so calling
        // setters on the UI thread blocks it for that write.
        editor.putString(SpPublic.shenhe, shenhe);
        editor.commit();
    }
	
	public String getFapiao() {
        return sp.getString(SpPublic.fapiao, "");
    }

    /**
     * As in every setter, passing null to putString removes the key, so setFapiao(null) followed
     * by getFapiao() returns "" rather than null.
     */
    public void setFapiao(String fapiao) {
        editor.putString(SpPublic.fapiao, fapiao);
        editor.commit();
    }	
	
	public String getTest1() {
        return sp.getString(SpPublic.test1, "");
    }

    public void setTest1(String test1) {
        editor.putString(SpPublic.test1, test1);
        editor.commit();
    }
	
	
	public String getTest2() {
        return sp.getString(SpPublic.test2, "");
    }

    public void setTest2(String test2) {
        editor.putString(SpPublic.test2, test2);
        editor.commit();
    }
	
	public String getTest3() {
        return sp.getString(SpPublic.test3, "");
    }

    public void setTest3(String test3) {
        editor.putString(SpPublic.test3, test3);
        editor.commit();
    }
	
	
	
	public String getTest4() {
        return sp.getString(SpPublic.test4, "");
    }

    public void setTest4(String test4) {
        editor.putString(SpPublic.test4, test4);
        editor.commit();
    }	
	
	public String getTest5() {
        return sp.getString(SpPublic.test5, "");
    }

    public void setTest5(String test5) {
        editor.putString(SpPublic.test5, test5);
        editor.commit();
    }	
	
	public String getTest6() {
        return sp.getString(SpPublic.test6, "");
    }

    public void setTest6(String test6) {
        editor.putString(SpPublic.test6, test6);
        editor.commit();
    }	
	
    public String getCard_img() {
        return sp.getString(SpPublic.CARD_IMG, "");
    }

    public void setCard_img(String card_img) {
        editor.putString(SpPublic.CARD_IMG, card_img);
        editor.commit();
    }	
	
	public String getTuisong1() {
        return sp.getString(SpPublic.TUISONG1, "");
    }

    public void setTuisong1(String tuisong1) {
        editor.putString(SpPublic.TUISONG1, tuisong1);
        editor.commit();
    }

    public String getTuisong2() {
        return sp.getString(SpPublic.TUISONG2, "");
    }

    public void setTuisong2(String tuisong2) {
        editor.putString(SpPublic.TUISONG2, tuisong2);
        editor.commit();
    }	
	
	public String getTuisong3() {
        return sp.getString(SpPublic.TUISONG3, "");
    }

    public void setTuisong3(String tuisong3) {
        editor.putString(SpPublic.TUISONG3, tuisong3);
        editor.commit();
    }	
	
	public String getTuisong4() {
        return sp.getString(SpPublic.TUISONG4, "");
    }

    public void setTuisong4(String tuisong4) {
        editor.putString(SpPublic.TUISONG4, tuisong4);
        editor.commit();
    }
	
	public String getCall() {
        return sp.getString(SpPublic.CALL, "");
    }

    public void setCall(String call) {
        editor.putString(SpPublic.CALL, call);
        editor.commit();
    }
	
	public String getTuisongtiaoye() {
        return sp.getString(SpPublic.TUISONGTIAOYE, "");
    }

    public void setTuisongtiaoye(String tuisongtiaoye) {
        editor.putString(SpPublic.TUISONGTIAOYE, tuisongtiaoye);
        editor.commit();
    }		
	
	 /*
    user_id
     */
    public String getUser_id() {
        // Like the other getters, this yields "" until setUser_id has been called, for example on
        // first launch or after the app's data is cleared.
        return sp.getString(SpPublic.USER_ID, "");
    }

    public void setUser_id(String user_id) {
        editor.putString(SpPublic.USER_ID, user_id);
        editor.commit();
    }  
	
	    /*
    user_type
     */
    public String getUser_type() {
        return sp.getString(SpPublic.USER_TYPE, "");
    }

    public void setUser_type(String user_type) {
        editor.putString(SpPublic.USER_TYPE, user_type);
        editor.commit();
    }  	
	
	
		public String getProvince() {
        return sp.getString(SpPublic.PROVINCE, "");
    }

    public void setProvince(String province) {
        editor.putString(SpPublic.PROVINCE, province);
        editor.commit();
    }
	
	public String getStatus() {
        return sp.getString(SpPublic.STATUS, "");
    }

    public void setStatus(String status) {
        editor.putString(SpPublic.STATUS, status);
        editor.commit();
    }
		
	public String getMsg_to() {
        return sp.getString(SpPublic.MSG_TO, "");
    }

    public void setMsg_to(String msg_to) {
        editor.putString(SpPublic.MSG_TO, msg_to);
        editor.commit();
    }	
	
	/**
	 * Reads "user_msg_to", a key separate from the "msg_to" key used by getMsg_to and setMsg_to,
	 * so writing one leaves the other unchanged.
	 */
	public String getUserid_Msg_to() {
        return sp.getString(SpPublic.USER_MSG_TO, "");
    }

	
	 public void setUserid_Msg_to(String msg_to) {
        editor.putString(SpPublic.USER_MSG_TO, msg_to);
        editor.commit();
    }  
	
	
	/**
	 * "order_sn" and "work_sn" are distinct keys, and each setter overwrites only its own earlier
	 * value, so one value is kept for each key.
	 */
	public String getOrder_sn() {
        return sp.getString(SpPublic.ORDER_SN, "");
    }

    public void setOrder_sn(String order_sn) {
        editor.putString(SpPublic.ORDER_SN, order_sn);
        editor.commit();
		
    }
	
	
	public String getWork_sn() {
        return sp.getString(SpPublic.WORK_SN, "");
    }

    public void setWork_sn(String work_sn) {
        editor.putString(SpPublic.WORK_SN, work_sn);
        editor.commit();
		
    }	
	
	    public String getGongzhong() {
        return sp.getString(SpPublic.GONGZHONG, "");
    }

    public void setGongzhong(String gongzhong) {
        editor.putString(SpPublic.GONGZHONG, gongzhong);
        editor.commit();
		
    }		
	
	
	/**
	 * Reads "dizhi" with a default of "". setDizhi replaces any earlier value with a synchronous
	 * commit.
	 */
	public String getDizhi() {
        return sp.getString(SpPublic.DIZHI, "");
    }

    public void setDizhi(String dizhi) {
        editor.putString(SpPublic.DIZHI, dizhi);
        editor.commit();
		
    }	
 
}
