/*
 * Takes a phone number and password and posts them to the login endpoint. On success it saves the
 * credentials and uid in the "login" preferences, records the uid and account type on the
 * application object, and opens MainActivity. onCreate finds the views and then calls initSp
 * before any listener is set. When both saved values are non-empty, initSp fills the fields and
 * logs in at once, so a returning user needs no tap. The two text links open the register and
 * forgot-password screens, and the back key must be pressed twice within two seconds to exit.
 */
package com.my.chengjiabang.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.my.chengjiabang.MainActivity;
import com.my.chengjiabang.MyApplication;
import com.my.chengjiabang.R;
import com.my.chengjiabang.model.LoginRep;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class LoginActivity extends AppCompatActivity {
    private MyApplication myApplication;
    private Button mButton;
    private TextView tvZhuce;
    private TextView tvWjmima;
    private EditText etnum;
    private EditText etpas;

    private SharedPreferences sp;
    private SharedPreferences.Editor editor;

    /**
     * Time in milliseconds of the back press that last showed the exit prompt. It starts at 0, so
     * the first press always prompts, because its gap from 0 is far above 2000.
     */
    private long firstClickBack = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        myApplication = ((MyApplication) getApplication());
        mButton = (Button) findViewById(R.id.btn_login);
        tvZhuce = (TextView) findViewById(R.id.tv_zhuce);
        tvWjmima = (TextView) findViewById(R.id.tv_wangjimima);

        etnum = (EditText) findViewById(R.id.et_phonenum);
        etpas = (EditText) findViewById(R.id.et_password);

        // Must run after etnum and etpas are found, because initSp writes the saved values into
        // them and may call login, which reads them.
        initSp();

        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });

        tvZhuce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
                startActivity(intent);
            }
        });

        tvWjmima.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, ForgetPassWorldActivity.class);
                startActivity(intent);
            }
        });
    }

    private void initSp() {
        // RegisterTwoActivity writes the username into this same "login" file before it opens this
        // screen, so a newly registered number shows up here already filled in.
        sp = getSharedPreferences("login", MODE_MULTI_PROCESS);
        editor = sp.edit();
        String remebername = sp.getString("username", "");
        String remeberpassword = sp.getString("password", "");
        etnum.setText(remebername);
        etpas.setText(remeberpassword);
        // Auto-login needs both values. After registration only the username is saved, so the user
        // still types the password once.
        if (!TextUtils.isEmpty(remebername) && !TextUtils.isEmpty(remeberpassword)) {
            login();
        }
    }

    /**
     * Sends the current text of the two fields, not the stored values. Auto-login therefore
     * depends on initSp having copied the saved values into the fields first.
     */
    private void login() {
        OkHttpUtils.post().url("https://api.app-server.example/api.php/Login/login")
                .addParams("ostype", "1")
                .addParams("username", etnum.getText().toString())
                .addParams("password", etpas.getText().toString())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(LoginActivity.this, "链接出现故障", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                Gson gson = new Gson();
                LoginRep registOne = gson.fromJson(response, LoginRep.class);

                // Status 1 means success. Any other status shows the server's info text and leaves
                // the user on this screen.
                if (registOne.getStatus() != 1) {
                    Toast.makeText(LoginActivity.this, registOne.getInfo(), Toast.LENGTH_SHORT).show();
                } else {
                    // The fields are read again when the response arrives. These saved values are
                    // what initSp reads on the next launch to log in automatically.
                    editor.putString("username", etnum.getText().toString());
                    editor.putString("password", etpas.getText().toString());
                    editor.putString("uid", registOne.getUid() + "");
                    editor.commit();

                    // Type 1 sets xType 1 and passes banben false. Every other type sets xType 2
                    // and passes banben true; for example, type 3 gives xType 2 and banben true.
                    boolean banben = true;
                    int type = registOne.getType();
                    myApplication.setUid(registOne.getUid());
                    if (type == 1) {
                        myApplication.setxType(1);
                        banben = false;
                    } else {
                        myApplication.setxType(2);
                    }
                    Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                    intent.putExtra("uid", registOne.getUid() + "");
                    intent.putExtra("banben", banben);
                    startActivity(intent);
                    // Finishing removes this screen, so pressing back in MainActivity does not
                    // return to the login form.
                    finish();
                }
            }
        });
    }

    /**
     * 双击返回键退出程序
     * 点击两次返回键退出
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long secondClickBack = System.currentTimeMillis();
            // Example: presses at 10,000 and 11,500 ms. The first gap from 0 exceeds 2000, so it
            // prompts and stores 10,000. The second gap is 1,500, so the activity finishes and the
            // process exits.
            if (secondClickBack - firstClickBack > 2000) {
                Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
                firstClickBack = secondClickBack;
            } else {
                finish();
                // 退出程序
                System.exit(0);
            }
            // Both branches consume the back key, so the default handling, which would close the
            // activity, never runs on the first press.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
