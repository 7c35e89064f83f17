/*
 * Links the logged-in family account to another user. A username is looked up on the server, and
 * the id found is sent with the stored uid to create the relation. The back icon closes the
 * screen. The link button starts the lookup, and a successful response chains into toGuanLian,
 * which on success opens the linked-users list and finishes this screen. Both calls run
 * asynchronously and report problems with toasts.
 */
package com.my.chengjiabang.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.my.chengjiabang.R;
import com.my.chengjiabang.model.GeRenInfo;
import com.my.chengjiabang.model.LoginRep;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class GuanLianActivity extends AppCompatActivity {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.et_password)
    EditText etnum;
    @Bind(R.id.btn_guanlian)
    Button btnGuanlian;
    /**
     * sp and uid are read once in onCreate, so a uid saved later while this screen is open is not
     * picked up.
     */
    private SharedPreferences sp;
    private String uid;
    private SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guan_lian);
        ButterKnife.bind(this);
        // The uid comes from the private login preferences and is null if none was saved; it is
        // sent later as family_id.
        sp = getSharedPreferences("login", Context.MODE_PRIVATE);
        uid = sp.getString("uid", null);
        clickLisener();
    }

    private void clickLisener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GuanLianActivity.this.finish();
            }
        });
        btnGuanlian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               getOldInfo();
            }
        });
    }

    private void getOldInfo() {
        // The lookup is a GET with the typed username; its reply is parsed as GeRenInfo.
        OkHttpUtils.get().url("http://service.example/api.php/User/getInfo")
                .addParams("username",etnum.getText().toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(GuanLianActivity.this,"链接出现故障",Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        GeRenInfo registOne = gson.fromJson(response, GeRenInfo.class);
                        // A status other than 1 shows the server's message; a status of 1 with no
                        // data means the username matched nobody.
                        if (registOne.getStatus() != 1) {
                            Toast.makeText(GuanLianActivity.this, registOne.getInfo(), Toast.LENGTH_SHORT).show();
                        } else {
                            if (registOne.getData()!=null){
                                // Only a found user's id is passed on, so the relation request
                                // runs only after a successful lookup.
                                toGuanLian(registOne.getData().getId());
                            }else {
                                Toast.makeText(GuanLianActivity.this,"查询不到此人数据，请重新输入",Toast.LENGTH_SHORT).show();
                            }

                        }
                    }
                });
    }

    private void toGuanLian(String oldid) {
        OkHttpUtils.post().url("http://service.example/api.php/Relation/setOld")
                .addParams("family_id",uid)
                .addParams("old_id",oldid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(GuanLianActivity.this,"链接出现故障",Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        LoginRep registOne = gson.fromJson(response, LoginRep.class);
                        // Failure and success both toast the server's info; only success moves on.
                        if (registOne.getStatus() != 1) {
                            Toast.makeText(GuanLianActivity.this, registOne.getInfo(), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(GuanLianActivity.this,registOne.getInfo(),Toast.LENGTH_SHORT).show();
                            // The list screen opens and this one finishes, so going back from the
                            // list does not return to the link form.
                            Intent intent = new Intent(GuanLianActivity.this,GuanLianListActivity.class);
                            startActivity(intent);
                            finish();

                        }
                    }
                });
    }
}
