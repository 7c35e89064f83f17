/*
 * Holds the same nested shape as MsgListBean, but both "data" levels are renamed through
 * SerializedName. OrderInfoActivity reads the entries through getData1().getData2() and
 * null-checks each level.
 */
package com.my.chengjiabang.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 订单消息列表（Msg/index，与 MsgListBean 同一结构）
 */
public class OrderListBean {
    private int status;
    private String info;
    @SerializedName("data")
    private Data1Bean data1;

    public int getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }

    public Data1Bean getData1() {
        return data1;
    }

    public static class Data1Bean {
        /**
         * Maps the inner "data" key to data2, so the JSON path data.data lands in data1.data2.
         */
        @SerializedName("data")
        private List<Data2Bean> data2;

        public List<Data2Bean> getData2() {
            return data2;
        }

        public static class Data2Bean {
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
