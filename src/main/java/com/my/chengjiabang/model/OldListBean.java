/*
 * Holds a reply with a status, an info message and a list of entries, each with id and phone
 * strings and an int is_default. The fields have getters only, and values arrive by reflection.
 */
package com.my.chengjiabang.model;

import java.util.List;

public class OldListBean {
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
        private String phone;
        /**
         * Stored as an int, so the reply must carry a number here; an absent key reads as 0.
         */
        private int is_default;

        public String getId() {
            return id;
        }

        public String getPhone() {
            return phone;
        }

        public int getIs_default() {
            return is_default;
        }
    }
}
