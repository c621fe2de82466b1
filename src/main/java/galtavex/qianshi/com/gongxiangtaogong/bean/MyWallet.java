/*
 * Holds a response made of code, message and a nested result whose only value, money, is kept as a
 * string, so callers must parse it before doing arithmetic.
 */
package galtavex.qianshi.com.gongxiangtaogong.bean;

public class MyWallet {

    private String code;
    private String message;
    private ResultBean result;

    public String getCode() { return code; }
    public String getMessage() { return message; }
    public ResultBean getResult() { return result; }

    public static class ResultBean {
        private String money;

        public String getMoney() { return money; }
    }
}
