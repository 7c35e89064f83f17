/*
 * Model side of the search feature, which passes each operation to the BaseHistoryStorage given at
 * construction. search saves the key before calling the listener, so a keyword is stored in
 * history even when the later network query fails. sortHistory hands whatever the storage returns
 * to onSortSuccess.
 */
package com.my.chengjiabang.model;

import com.my.chengjiabang.presenter.OnSearchListener;
import com.my.chengjiabang.utils.BaseHistoryStorage;

/**
 * 搜索记录的读写
 */
public class SearchModelImpl implements SearchModel {

    /**
     * Supplied by the caller and never replaced, and every method here reads it.
     */
    private BaseHistoryStorage historyStorage;

    public SearchModelImpl(BaseHistoryStorage historyStorage) {
        this.historyStorage = historyStorage;
    }

    @Override
    public void search(String key, OnSearchListener listener) {
        historyStorage.save(key);
        listener.searchSuccess(key);
    }

    @Override
    public void clear() {
        historyStorage.clear();
    }

    @Override
    public void remove(String key) {
        historyStorage.remove(key);
    }

    @Override
    public void save(String key) {
        historyStorage.save(key);
    }

    @Override
    public void sortHistory(OnSearchListener listener) {
        // The storage decides the order, and this method only forwards its result to the listener.
        listener.onSortSuccess(historyStorage.sortHistory());
    }
}
