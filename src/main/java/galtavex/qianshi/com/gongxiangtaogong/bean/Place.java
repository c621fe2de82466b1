/*
 * Holds code, message and a list of ResultBean entries, each with an id, address, address_name and
 * city, all as strings.
 */
package galtavex.qianshi.com.gongxiangtaogong.bean;

import java.util.List;

public class Place {

    private String code;
    private String message;
    /**
     * Null, not empty, when absent.
     */
    private List<ResultBean> result;

    public String getCode() { return code; }
    public String getMessage() { return message; }
    public List<ResultBean> getResult() { return result; }

    public static class ResultBean {
        private String id;
        private String address;
        private String address_name;
        private String city;

        public String getId() { return id; }
        public String getAddress() { return address; }
        public String getAddress_name() { return address_name; }
        public String getCity() { return city; }
    }
}
