/*
 * Search screen that acts as the view of a presenter–model setup, where SearchPresenterImpl gets
 * this activity and a SearchModelImpl backed by SpHistoryStorage. Searches from the button or from
 * a history row are handed to the presenter. In SearchModelImpl, a search saves the key to history
 * and then reports success. searchSuccess here runs the network query and lists the results by
 * name. History comes back through showHistories, whose rows re-run a search on a tap of the text
 * and remove the key on a tap of the delete icon.
 */
package com.my.chengjiabang.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.my.chengjiabang.R;
import com.my.chengjiabang.model.GoodsCategory;
import com.my.chengjiabang.model.SearchBean;
import com.my.chengjiabang.model.SearchHistoryModel;
import com.my.chengjiabang.model.SearchModelImpl;
import com.my.chengjiabang.presenter.SearchPresenter;
import com.my.chengjiabang.presenter.SearchPresenterImpl;
import com.my.chengjiabang.url.HttpUrl;
import com.my.chengjiabang.utils.OnSearchHistoryListener;
import com.my.chengjiabang.utils.SpHistoryStorage;
import com.my.chengjiabang.widget.SearchView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

/**
 * 搜索：搜索记录和搜索结果
 */
public class SearchActivity extends AppCompatActivity implements SearchView, OnSearchHistoryListener {

    private EditText etSearch;
    private ListView lvHistory;
    private ListView lvResult;
    /**
     * Receives every user action, and this activity never touches the history storage directly.
     */
    private SearchPresenter searchPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        etSearch = (EditText) findViewById(R.id.et_search);
        lvHistory = (ListView) findViewById(R.id.lv_history);
        lvResult = (ListView) findViewById(R.id.lv_result);
        // The presenter gets this activity as its view, and the model gets a storage built on this
        // context.
        searchPresenter = new SearchPresenterImpl(this, new SearchModelImpl(new SpHistoryStorage(this)));
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_search_go).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The key is trimmed before the check, so "  tea " searches for "tea" and input
                // made only of spaces is rejected with a toast.
                String key = etSearch.getText().toString().trim();
                if (TextUtils.isEmpty(key)) {
                    Toast.makeText(SearchActivity.this, "请输入搜索内容", Toast.LENGTH_SHORT).show();
                } else {
                    searchPresenter.search(key);
                }
            }
        });
        findViewById(R.id.tv_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchPresenter.clear();
            }
        });
        // Asks for the stored history at start-up so the history list can be filled before any
        // search.
        searchPresenter.sortHistory();
    }

    @Override
    public void searchSuccess(String key) {
        // Runs the actual query with the keyword after the key has gone through the presenter.
        OkHttpUtils.get().url(HttpUrl.SEARCHLIST)
                .addParams("keyword", key)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(SearchActivity.this, "链接出现故障", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                // Each result entry becomes a GoodsCategory, shown in a single-line row through
                // its toString.
                SearchBean searchBean = new Gson().fromJson(response, SearchBean.class);
                // Any status other than 1 shows the server's info and keeps the previous results
                // on screen.
                if (searchBean.getStatus() != 1) {
                    Toast.makeText(SearchActivity.this, searchBean.getInfo(), Toast.LENGTH_SHORT).show();
                } else {
                    lvResult.setAdapter(new ArrayAdapter<GoodsCategory>(SearchActivity.this,
                            android.R.layout.simple_list_item_1, searchBean.getData()));
                }
            }
        });
    }

    @Override
    public void showHistories(final ArrayList<SearchHistoryModel> models) {
        // The adapter and the row listeners read the same models list, so list positions match the
        // displayed rows.
        lvHistory.setAdapter(new ArrayAdapter<SearchHistoryModel>(this, R.layout.search_history_item, models) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = getLayoutInflater().inflate(R.layout.search_history_item, parent, false);
                }
                // The key is read on every bind and captured as final, so a recycled row's new
                // listeners act on the key it now shows, not the one it was first built for.
                final String key = models.get(position).getContent();
                ((TextView) convertView.findViewById(R.id.tv_history_item)).setText(key);
                convertView.findViewById(R.id.tv_history_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Goes through onSelect so a tap fills the search box and searches, as
                        // typing the key would, except that the key is not trimmed.
                        onSelect(key);
                    }
                });
                convertView.findViewById(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deletion is handed to the presenter, and the list changes only if
                        // showHistories is called again.
                        onDelete(key);
                    }
                });
                return convertView;
            }
        });
    }

    @Override
    public void onSelect(String key) {
        // Filling the box first keeps the displayed text in step with the key being searched.
        etSearch.setText(key);
        searchPresenter.search(key);
    }

    @Override
    public void onDelete(String key) {
        searchPresenter.remove(key);
    }
}
