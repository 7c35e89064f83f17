/*
 * Pairs an id with a name that can be read only through toString, which ArrayAdapter calls to get
 * the row text.
 */
package com.my.chengjiabang.model;

/**
 * 选择器中的一项，按名称显示
 */
public class GoodsCategory {
    private int id;
    private String name;

    public GoodsCategory(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    @Override
    public String toString() {
        return name;
    }
}
