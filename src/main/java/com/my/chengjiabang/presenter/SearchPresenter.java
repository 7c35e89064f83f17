/*
 * Presenter calls for searching, clearing, removing and sorting history.
 */
package com.my.chengjiabang.presenter;

public interface SearchPresenter {

    void search(String key);

    void clear();

    void remove(String key);

    void sortHistory();
}
