/*
 * Callbacks fired when a search-history key is picked or deleted.
 */
package com.my.chengjiabang.utils;

public interface OnSearchHistoryListener {
    void onSelect(String key);

    void onDelete(String key);
}
