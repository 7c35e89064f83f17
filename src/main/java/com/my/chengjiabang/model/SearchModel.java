/*
 * Contract for search and history storage; search and sortHistory report their results through the
 * given listener.
 */
package com.my.chengjiabang.model;

import com.my.chengjiabang.presenter.OnSearchListener;

public interface SearchModel {

    void search(String key, OnSearchListener listener);

    void clear();

    void remove(String key);

    void save(String key);

    void sortHistory(OnSearchListener listener);

}
