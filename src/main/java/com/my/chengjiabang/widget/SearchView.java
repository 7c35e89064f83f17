/*
 * Receives a searched key and a list of history models to show.
 */
package com.my.chengjiabang.widget;

import com.my.chengjiabang.model.SearchHistoryModel;

import java.util.ArrayList;

public interface SearchView {

    void searchSuccess(String key);

    void showHistories(ArrayList<SearchHistoryModel> models);
}
