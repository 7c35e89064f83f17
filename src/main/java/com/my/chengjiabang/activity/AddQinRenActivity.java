/*
 * Form for adding a family member. The submit button posts the typed name and phone, together with
 * the uid saved in the "login" preferences, to the add-family endpoint. The reply's info text is
 * shown as a toast, and the screen closes only when the reply's status is 1.
 */
package com.my.chengjiabang.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.Gson;
import com.my.chengjiabang.R;
import com.my.chengjiabang.model.LoginRep;
import com.my.chengjiabang.url.HttpUrl;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 添加家庭成员
 */
public class AddQinRenActivity extends AppCompatActivity {

    private EditText etName;
    private EditText etPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_qin_ren);
        etName = (EditText) findViewById(R.id.et_name);
        etPhone = (EditText) findViewById(R.id.et_phonenum);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_tijiao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addFamily();
            }
        });
    }

    /**
     * Reads the fields at click time and sends them as typed, without trimming, so empty values
     * reach the server as they are.
     */
    private void addFamily() {
        String uid = getSharedPreferences("login", MODE_PRIVATE).getString("uid", "");
        OkHttpUtils.post().url(HttpUrl.ADDFAMLIY)
                .addParams("uid", uid)
                .addParams("family_name", etName.getText().toString())
                .addParams("phone", etPhone.getText().toString())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Any transport failure lands here, and the form stays open with its input intact.
                Toast.makeText(AddQinRenActivity.this, "链接出现故障", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                // The reply is read as a LoginRep, and only its status and info are used here.
                LoginRep registOne = new Gson().fromJson(response, LoginRep.class);
                Toast.makeText(AddQinRenActivity.this, registOne.getInfo(), Toast.LENGTH_SHORT).show();
                // Status 1 counts as success and closes the form. Any other status leaves it open
                // for another try.
                if (registOne.getStatus() == 1) {
                    finish();
                }
            }
        });
    }
}
