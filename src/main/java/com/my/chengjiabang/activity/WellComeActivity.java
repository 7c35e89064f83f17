/*
 * Shows a fullscreen splash screen and, three seconds later, sends the user on to the next screen.
 * On first launch that is the guide, and the first-run flag is set. Later launches try an
 * automatic login with the username and password saved in the "login" preferences, or open the
 * login screen when either is missing. A successful login stores the uid in the preferences and in
 * MyApplication, sets the account type, and opens MainActivity with the uid and a banben flag.
 */
package com.my.chengjiabang.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.my.chengjiabang.MainActivity;
import com.my.chengjiabang.MyApplication;
import com.my.chengjiabang.R;
import com.my.chengjiabang.model.LoginRep;
import com.my.chengjiabang.utils.SPUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class WellComeActivity extends AppCompatActivity {

    @Bind(R.id.iv_logo)
    ImageView ivLogo;
    private String remebername;
    private String remeberpassword;
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    private MyApplication myApplication;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_well_come);
        ButterKnife.bind(this);
        myApplication = (MyApplication) getApplication();
        // Set after setContentView, so the splash layout is shown without the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
         // The Handler is created on the main thread, so the callback runs there after the 3000 ms
         // delay set by sendEmptyMessageDelayed.
         new Handler(new Handler.Callback() {

             @Override
             public boolean handleMessage(Message msg) {
                 sp = getSharedPreferences("login", MODE_PRIVATE);
                 editor = sp.edit();
                 remebername = sp.getString("username", "");
                 remeberpassword = sp.getString("password", "");
                 // The flag is true only once the guide has been shown, so a fresh install takes
                 // the else branch and sees the guide first.
                 if (SPUtils.getBoolean(getBaseContext(), "welcomeGuide", "isFirst")) {
                     // Automatic login needs both the saved name and the saved password to be
                     // non-empty; otherwise the user is sent to LoginActivity.
                     if (!TextUtils.isEmpty(remebername) && !TextUtils.isEmpty(remeberpassword)) {
                         login();
                     } else {
                         Intent intent = new Intent(WellComeActivity.this, LoginActivity.class);
                         startActivity(intent);
                         finish();
                     }
                 } else {
                     Intent intent = new Intent(WellComeActivity.this, GuideActivity.class);
                     startActivity(intent);
                     // The flag is written after the guide starts, so only the first launch shows
                     // it.
                     SPUtils.putBoolean(getBaseContext(), "welcomeGuide", "isFirst", true);
                     finish();
                 }
                 return false;
             }
         }).sendEmptyMessageDelayed(0, 3000);
    }

    /**
     * Posts the saved username and password with ostype "1" to the login endpoint and picks the
     * next screen from the reply.
     */
    private void login() {
        OkHttpUtils
                .post()
                .url("https://shop-backend.example/api.php/Login/login")
                .addParams("ostype", "1")
                .addParams("username", remebername)
                .addParams("password", remeberpassword)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(WellComeActivity.this,"链接出现故障",Toast.LENGTH_SHORT).show();
                        // On a network error the splash closes without opening any other screen.
                        WellComeActivity.this.finish();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        LoginRep registOne = gson.fromJson(response, LoginRep.class);
                        // A status other than 1 shows the server's message and falls back to the
                        // manual login screen.
                        if (registOne.getStatus() != 1) {
                            Toast.makeText(WellComeActivity.this, registOne.getInfo(), Toast.LENGTH_SHORT).show();
                            startActivity(new Intent(WellComeActivity.this, LoginActivity.class));
                            finish();
                        } else {
                            // commit writes the uid synchronously, so it is saved before
                            // MainActivity starts.
                            editor.putString("uid", registOne.getUid() + "");
                            editor.commit();
                            boolean banben;
                            int type = registOne.getType();
                            myApplication.setUid(registOne.getUid());
                            // Type 1 gives xType 1 and banben false; any other type gives xType 2
                            // and banben true.
                            if (type == 1) {
                                banben = false;
                                myApplication.setxType(1);
                            } else {
                                myApplication.setxType(2);
                                banben = true;
                            }
                            Intent intent = new Intent(WellComeActivity.this, MainActivity.class);
                            intent.putExtra("uid", registOne.getUid() + "");
                            intent.putExtra("banben", banben);
                            startActivity(intent);
                            finish();
                        }

                    }
                });
    }
}
