/*
 * Immutable pair of a keyword and a long time value, of which SearchActivity displays only the
 * keyword.
 */
package com.my.chengjiabang.model;

/**
 * 一条搜索记录：关键字和保存时间
 */
public class SearchHistoryModel {
    private String content;
    private long time;

    public SearchHistoryModel(String content, long time) {
        this.content = content;
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public long getTime() {
        return time;
    }
}
