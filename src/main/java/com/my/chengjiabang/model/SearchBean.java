/*
 * Holds a search reply whose data entries are read as GoodsCategory objects, filled from the keys
 * id and name.
 */
package com.my.chengjiabang.model;

import java.util.List;

public class SearchBean {
    private int status;
    private String info;
    private List<GoodsCategory> data;

    public int getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }

    public List<GoodsCategory> getData() {
        return data;
    }
}
