/*
 * Holds a reply with a status, an info message and a list of points, each a create_time string
 * plus latitude and longitude as doubles. The fields have getters only, and values arrive by
 * reflection from keys of the same names.
 */
package com.my.chengjiabang.model;

import java.util.List;

public class GuijiBean {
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
        private String create_time;
        private double latitude;
        private double longitude;

        public String getCreate_time() {
            return create_time;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }
    }
}
