/*
 * Holds a response with a code, a message and a list of id/name items. Each item also has a flag
 * that can be changed after loading.
 */
package galtavex.qianshi.com.gongxiangtaogong.bean;

import java.io.Serializable;
import java.util.List;

public class AllWork {

    private String code;
    private String message;
    private List<ResultBean> result;

    public String getCode() { return code; }
    public String getMessage() { return message; }
    public List<ResultBean> getResult() { return result; }

    /**
     * Serializable, so items can be put into a Bundle or Intent.
     */
    public static class ResultBean implements Serializable {
        private String id;
        private String name;
        /**
         * The only field with a setter, so callers can toggle it on each item after the list is
         * loaded.
         */
        private boolean isbutton;

        public String getId() { return id; }
        public String getName() { return name; }
        public boolean isIsbutton() { return isbutton; }
        public void setIsbutton(boolean isbutton) { this.isbutton = isbutton; }
    }
}
