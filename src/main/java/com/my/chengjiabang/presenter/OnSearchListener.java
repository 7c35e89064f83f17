/*
 * Callback receiving a finished search key or the sorted history list.
 */
package com.my.chengjiabang.presenter;

import com.my.chengjiabang.model.SearchHistoryModel;

import java.util.ArrayList;

public interface OnSearchListener {

    void searchSuccess(String key);

    void onSortSuccess(ArrayList<SearchHistoryModel> models);
}
