/*
 * Handles the first registration step. It requests a verification code for a phone number, then
 * posts the number and entered code to the activation endpoint. On success it opens
 * RegisterTwoActivity with the number in the "num" extra. onClick branches on the view id: the
 * code button calls upload and starts a 60-second countdown shown on the button, and the next
 * button sends the activation. The back icon's own listener, set in onCreate, just finishes.
 */
package com.my.chengjiabang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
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
import com.my.chengjiabang.model.RegistOne;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class RegisterActivity extends AppCompatActivity implements View.OnClickListener {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.btn_yz)
    Button btnYz;

    private EditText etnum;
    private EditText etpasd;
    /**
     * code receives the value from a successful get_code response, and isOk becomes true at the
     * same moment.
     */
    private int  code;
    private boolean isOk =false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);

        // These two are found by hand rather than through ButterKnife. etpasd sits on the
        // et_password view, but its text is sent as the "code" parameter.
        etpasd = (EditText) findViewById(R.id.et_password);
        etnum = (EditText) findViewById(R.id.et_phonenum);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // A new timer is created on every click, but only the btn_yz branch starts it.
        MyCountDownTimer myCountDownTimer = new MyCountDownTimer(60000, 1000);

        switch (v.getId()) {

            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_yz:
                //点击获取验证码后先链接网络拿到验证码 然后再开始倒计时 然后将值传入textview的text中
                upload();
                // upload only queues the request, so the countdown starts at once, whatever the
                // response turns out to be.
                myCountDownTimer.start();
                break;
            case R.id.btn_next:
                OkHttpUtils.post().url("https://api.app-server.example/api.php/Login/active")
                        .addParams("ostype", "1")
                        .addParams("phone", etnum.getText().toString())
                        .addParams("code", etpasd.getText().toString())
                        .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(RegisterActivity.this, "链接出现故障", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        RegistOne registOne = gson.fromJson(response, RegistOne.class);
                        // Status 1 moves on to the second step. Any other status shows the
                        // server's info text.
                        if (registOne.getStatus() != 1) {
                            Toast.makeText(RegisterActivity.this, registOne.getInfo(), Toast.LENGTH_SHORT).show();
                        } else {
                            Intent intent = new Intent(RegisterActivity.this, RegisterTwoActivity.class);
                            // The number passed here becomes the "phone" parameter that
                            // RegisterTwoActivity sends.
                            intent.putExtra("num", etnum.getText().toString());
                            startActivity(intent);
                        }
                    }
                });
                break;
            default:
                break;
        }
    }

    private void upload() {
        OkHttpUtils.get().url("https://api.app-server.example/api.php/Login/get_code")
                .addParams("ostype", "1")
                .addParams("phone", etnum.getText().toString())
                .addParams("type", "1")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(RegisterActivity.this, "链接出现故障", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                Gson gson = new Gson();
                RegistOne registOne = gson.fromJson(response, RegistOne.class);
                // Only a successful response stores the code and sets isOk. A failed one leaves
                // both fields unchanged.
                if (registOne.getStatus() != 1) {
                    Toast.makeText(RegisterActivity.this, registOne.getInfo(), Toast.LENGTH_SHORT).show();
                } else {
                    isOk = true;
                    code = registOne.getCode();
                }
            }
        });
    }

    private class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction, so 42,700 ms remaining shows as "42s". The
            // button is made unclickable on every tick and only becomes clickable again in
            // onFinish.
            btnYz.setClickable(false);//设置不可点击
            btnYz.setText(millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            btnYz.setText("重新获取验证码");
            btnYz.setClickable(true);
        }
    }
}
