/*
 * Lists the user's relatives. getListInfo fetches the family list with no parameters, and on a
 * status-1 reply it copies the data into beanList and shows it through a new QinRenAdapter. The
 * fetch runs in onCreate and again in every onResume, so the list reloads on return from the add
 * screen that tvAdd opens.
 */
package com.my.chengjiabang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.my.chengjiabang.R;
import com.my.chengjiabang.adapter.QinRenAdapter;
import com.my.chengjiabang.model.FamilyBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class LinkQinRenActivity extends AppCompatActivity {


    /**
     * Shared with the adapter; cleared and refilled on each successful reply with non-null data.
     */
    private List<FamilyBean.DataBean> beanList = new ArrayList<>();
    private QinRenAdapter adapter;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_add)
    TextView tvAdd;
    @Bind(R.id.lv_qinren)
    ListView lvQinren;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_link_qin_ren);
        // Must precede getListInfo and the listeners, since both use the bound fields.
        ButterKnife.bind(this);
        // onResume fetches again, so the first display requests the list twice.
        getListInfo();

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LinkQinRenActivity.this, AddQinRenActivity.class);
                startActivity(intent);
            }
        });
    }


    //亲人列表
    private void getListInfo() {
        OkHttpUtils
                .get()
                .url("http://api.example/api.php/User/familyList")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(LinkQinRenActivity.this, "链接出现故障", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        FamilyBean registOne = gson.fromJson(response, FamilyBean.class);
                        // Any status other than 1 shows the server's info text and keeps the
                        // current list.
                        if (registOne.getStatus() != 1) {
                            Toast.makeText(LinkQinRenActivity.this, registOne.getInfo(), Toast.LENGTH_SHORT).show();
                        } else {
                            // Null data leaves the previous list and adapter in place, while a
                            // non-null empty list clears the display.
                            if (registOne.getData() != null) {
                                beanList.clear();
                                beanList.addAll(registOne.getData());
                                // Each reply builds a new adapter over the same beanList and
                                // attaches it to the list view.
                                adapter = new QinRenAdapter(LinkQinRenActivity.this, beanList);
                                lvQinren.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                            }

                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        getListInfo();
    }
}
