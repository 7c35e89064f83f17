/*
 * Handles the second registration step. It collects a real name, an id-card number and the
 * password twice for the phone number passed in the "num" extra. Registration is posted only while
 * the agreement checkbox is ticked. On success it saves the number as the username in the "login"
 * preferences and opens LoginActivity, which fills it in. Tapping the agreement text opens
 * UserObeyActivity. personIdValidation checks a string against three id-number patterns.
 */
package com.my.chengjiabang.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.my.chengjiabang.R;
import com.my.chengjiabang.model.RegistOne;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class RegisterTwoActivity extends AppCompatActivity implements View.OnClickListener {

    private String num;
    private CheckBox checkBox;
    private TextView tvXieyi;
    private EditText etName;
    private EditText etId;
    private EditText etpsd1;
    private EditText etpsd2;
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;

    /**
     * Set in regist from the "banben" flag in app_settings: true gives 2, and false or missing
     * gives 1.
     */
    private int mbanben = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_two);

        // Null when the activity starts without the extra.
        num = getIntent().getStringExtra("num");
        checkBox = (CheckBox) findViewById(R.id.check_sure);
        tvXieyi = (TextView) findViewById(R.id.tv_xieyi);

        etName = (EditText) findViewById(R.id.et_name);
        etId = (EditText) findViewById(R.id.et_id);
        etpsd1 = (EditText) findViewById(R.id.et_password1);
        etpsd2 = (EditText) findViewById(R.id.et_password2);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_xieyi:
                Intent intent = new Intent(RegisterTwoActivity.this, UserObeyActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_zhuce:
                //先判断条件
                if (checkBox.isChecked()) {
                    regist();
                } else {
                    Toast.makeText(this, "请同意用户协议", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    private void regist() {
        // A missing "banben" key reads as false, which gives mbanben 1.
        SharedPreferences sharedPreferences = getSharedPreferences("app_settings", MODE_PRIVATE);
        sharedPreferences.edit();

        boolean banben = sharedPreferences.getBoolean("banben", false);
        if (banben) {
            mbanben = 2;
        } else {
            mbanben = 1;
        }

        // Both password fields are sent exactly as entered. Nothing in this method compares them.
        OkHttpUtils.post().url("https://api.app-server.example/api.php/Login/reg")
                .addParams("ostype", "1")
                .addParams("phone", num)
                .addParams("true_name", etName.getText().toString())
                .addParams("card", etId.getText().toString())
                .addParams("password", etpsd1.getText().toString())
                .addParams("con_password", etpsd2.getText().toString())
                .build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(RegisterTwoActivity.this, "链接出现故障", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                Gson gson = new Gson();
                RegistOne registOne = gson.fromJson(response, RegistOne.class);

                // Both branches show the server's info text. Only status 1 goes on to save the
                // number and open the login screen.
                if (registOne.getStatus() != 1) {
                    Toast.makeText(RegisterTwoActivity.this, registOne.getInfo(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(RegisterTwoActivity.this, registOne.getInfo(), Toast.LENGTH_SHORT).show();
                    sp = getSharedPreferences("login", MODE_MULTI_PROCESS);
                    SharedPreferences.Editor edit = sp.edit();
                    // Only the username is written. LoginActivity's auto-login needs a password as
                    // well, so it just fills in the number.
                    edit.putString("username", num);
                    edit.commit();
                    Intent intent = new Intent(RegisterTwoActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
    }


    /**
     * String.matches must match the whole string, so only three shapes pass: 17 digits plus a
     * lowercase x, exactly 15 digits, or exactly 18 digits. For example, "12345678901234567x"
     * returns true, the same value with an uppercase X returns false, and 16 digits return false.
     * A null str throws NullPointerException.
     */
    public boolean personIdValidation(String str) {
        String ls_regEx = "[0-9]{17}x"; // 正则表达式
        String ls_regEx1 = "[0-9]{15}";
        String ls_regEx2 = "[0-9]{18}";
        if (str.matches(ls_regEx) || str.matches(ls_regEx1) || str.matches(ls_regEx2) == true) {
            return true;
        } else {
            return false;
        }
    }
}
