/*
 * Holds a reply with a status, an info message and a list of entries, each a pair of image and
 * link strings. The fields have no setters and are filled by reflection from keys of the same
 * names.
 */
package com.my.chengjiabang.model;

import java.util.List;

public class BannerBean {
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
        private String board_img;
        private String board_url;

        public String getBoard_img() {
            return board_img;
        }

        public String getBoard_url() {
            return board_url;
        }
    }
}
