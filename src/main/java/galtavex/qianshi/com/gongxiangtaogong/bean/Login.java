/*
 * Holds a login response: a code, a message and a nested user_info object. That object has an id,
 * a user type, a province and city, a card image and a status. All fields are strings with getters
 * only.
 */
package galtavex.qianshi.com.gongxiangtaogong.bean;

public class Login {

    private String code;
    private String message;
    /**
     * May be absent in the JSON, in which case getUser_info returns null.
     */
    private UserInfoBean user_info;

    public String getCode() { return code; }
    public String getMessage() { return message; }
    public UserInfoBean getUser_info() { return user_info; }

    public static class UserInfoBean {
        private String id;
        private String user_type;
        private String province;
        private String card_img;
        private String status;
        private String city;

        public String getId() { return id; }
        public String getUser_type() { return user_type; }
        public String getProvince() { return province; }
        public String getCard_img() { return card_img; }
        public String getStatus() { return status; }
        public String getCity() { return city; }
    }
}
