/*
 * Relays the search screen's actions to the search model and passes results back to the screen.
 * The presenter hands itself to the model as the listener. A finished search therefore returns
 * through searchSuccess, and a sorted history returns through onSortSuccess. Each action that
 * changes the history (a successful search, clear or remove) ends by requesting the history again,
 * so the screen's list is redrawn after every change.
 */
package com.my.chengjiabang.presenter;

import com.my.chengjiabang.model.SearchHistoryModel;
import com.my.chengjiabang.model.SearchModel;
import com.my.chengjiabang.widget.SearchView;

import java.util.ArrayList;

/**
 * 连接搜索页面和搜索记录
 */
public class SearchPresenterImpl implements SearchPresenter, OnSearchListener {

    private SearchView searchView;
    private SearchModel searchModel;

    public SearchPresenterImpl(SearchView searchView, SearchModel searchModel) {
        this.searchView = searchView;
        this.searchModel = searchModel;
    }

    @Override
    public void search(String key) {
        searchModel.search(key, this);
    }

    @Override
    public void clear() {
        searchModel.clear();
        sortHistory();
    }

    @Override
    public void remove(String key) {
        searchModel.remove(key);
        sortHistory();
    }

    @Override
    public void sortHistory() {
        searchModel.sortHistory(this);
    }

    @Override
    public void searchSuccess(String key) {
        searchView.searchSuccess(key);
        sortHistory();
    }

    @Override
    public void onSortSuccess(ArrayList<SearchHistoryModel> models) {
        searchView.showHistories(models);
    }
}
