/*
 * Holds a reply with a status, an info message and one nested object whose only value is a url
 * string.
 */
package com.my.chengjiabang.model;

public class LinkBean {
    private int status;
    private String info;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
