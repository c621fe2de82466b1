/*
 * Declares Doing, which holds only an empty static nested ResultBean, and neither class has state.
 */
package galtavex.qianshi.com.gongxiangtaogong.bean;

public class Doing {

    public static class ResultBean {
    }
}
