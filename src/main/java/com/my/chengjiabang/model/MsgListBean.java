/*
 * Holds a message list reply whose payload is nested two levels deep, with each entry carrying
 * content and create_time strings.
 */
package com.my.chengjiabang.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 消息列表（Msg/index）
 */
public class MsgListBean {
    private int status;
    private String info;
    /**
     * The outer key "data" is mapped to mdata, so the shape read is {"data":{"data":[...]}}, with
     * the inner list using the plain field name.
     */
    @SerializedName("data")
    private DataBean mdata;

    public int getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }

    public DataBean getMdata() {
        return mdata;
    }

    public static class DataBean {
        private List<lDataBean> data;

        public List<lDataBean> getData() {
            return data;
        }

        public static class lDataBean {
            private String content;
            private String create_time;

            public String getContent() {
                return content;
            }

            public String getCreate_time() {
                return create_time;
            }
        }
    }
}
