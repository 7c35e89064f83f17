/*
 * Abstract base for search-history storage: subclasses save and remove keys, clear everything,
 * return the history sorted and generate keys.
 */
package com.my.chengjiabang.utils;

import com.my.chengjiabang.model.SearchHistoryModel;

import java.util.ArrayList;

public abstract class BaseHistoryStorage {

    public abstract void save(String key);
    public abstract void remove(String key);
    public abstract ArrayList<SearchHistoryModel> sortHistory();
    public abstract void clear();
    public abstract String generateKey();
}
