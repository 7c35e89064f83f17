/*
 * Holds a reply with a status, an info message and a list of family entries, each with an id, a
 * name and a phone as strings. The fields have getters only and are filled by reflection from keys
 * of the same names.
 */
package com.my.chengjiabang.model;

import java.util.List;

public class FamilyBean {
    private int status;
    private String info;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String family_name;
        private String phone;

        public String getId() {
            return id;
        }

        public String getFamily_name() {
            return family_name;
        }

        public String getPhone() {
            return phone;
        }
    }
}
