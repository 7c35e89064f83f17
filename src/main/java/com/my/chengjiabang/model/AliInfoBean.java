/*
 * Holds a reply with a status, an info message and a nested object under url that carries six
 * values read through getters. There are no setters or constructors, so the fields can be filled
 * only by reflection, as a JSON mapper does, using names that match the reply's keys.
 */
package com.my.chengjiabang.model;

public class AliInfoBean {
    private int status;
    private String info;
    private UrlBean url;

    public int getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }

    public UrlBean getUrl() {
        return url;
    }

    public static class UrlBean {
        private String appid;
        private String mch_id;
        private String prepay_id;
        private String nonce_str;
        /**
         * The only long field, so its value must be numeric in the reply; the other five are text.
         */
        private long timestamp;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getMch_id() {
            return mch_id;
        }

        public String getPrepay_id() {
            return prepay_id;
        }

        public String getNonce_str() {
            return nonce_str;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
