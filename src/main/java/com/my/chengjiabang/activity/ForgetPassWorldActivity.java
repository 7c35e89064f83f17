/*
 * Runs the password-reset screen. The user asks for a verification code for a phone number, then
 * submits the phone, the code and the new password twice; on success the app goes to the login
 * screen. onClick dispatches by view id, and asking for a code also starts a 60-second countdown
 * that relabels and locks the code button until it ends. Both requests run asynchronously through
 * OkHttpUtils and report back with toasts. The running timer is cancelled in onDestroy so it stops
 * updating the button once the screen is gone.
 */
package com.my.chengjiabang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.my.chengjiabang.R;
import com.my.chengjiabang.model.RegistOne;
import com.my.chengjiabang.utils.CommonUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class ForgetPassWorldActivity extends AppCompatActivity implements View.OnClickListener {

    private EditText etnum;
    private EditText etyanz;
    private EditText etnewpsd;
    private EditText etsurepsd;
    /**
     * Set from the response to a successful code request.
     */
    private int code;
    /**
     * Keeps the started timer so onDestroy can cancel it.
     */
    private CountDownTimer countDownTimer;
    @Bind(R.id.btn_yz)
    Button btnYz;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pass_world);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    private void initView() {
        etnum = (EditText) findViewById(R.id.et_phonenum);
        // The et_password field holds the verification code, which upload sends as the code
        // parameter.
        etyanz = (EditText) findViewById(R.id.et_password);
        etnewpsd = (EditText) findViewById(R.id.et_new_passworld);
        etsurepsd = (EditText) findViewById(R.id.et_sure_password);
    }

    @Override
    public void onClick(View view) {
        // A new timer of 60000 ms with 1000 ms ticks is built on every click, but it is started
        // only for the code button.
        MyCountDownTimer myCountDownTimer = new MyCountDownTimer(60000, 1000);
        switch (view.getId()){
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.btn_yz:
                mgetCode();
                // The countdown starts right after the request is sent and does not wait for the
                // response.
                countDownTimer = myCountDownTimer.start();
                break;
            case R.id.btn_tijiao:
                upload();
                break;
        }
    }

    private void upload() {
        OkHttpUtils.post()
                .url("https://service.example/api.php/Login/forget_pwd")
                .addParams("ostype",1+"")
                .addParams("phone",etnum.getText().toString())
                .addParams("code",etyanz.getText().toString())
                .addParams("new_password",etnewpsd.getText().toString())
                .addParams("con_password",etsurepsd.getText().toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(ForgetPassWorldActivity.this,"链接出现故障",Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // A null result from CommonUtils.fromJson is sent to onError, which shows
                        // the same toast as a network failure.
                        RegistOne registOne = CommonUtils.fromJson(response, RegistOne.class);
                        if (registOne == null) {
                            onError(null, null, id);
                        } else if (registOne.getStatus()!=1){
                            Toast.makeText(ForgetPassWorldActivity.this,registOne.getInfo(),Toast.LENGTH_SHORT).show();
                        }else {
                            if (!TextUtils.isEmpty(registOne.getInfo())){
                                Toast.makeText(ForgetPassWorldActivity.this,registOne.getInfo(),Toast.LENGTH_SHORT).show();
                            }
                            // On success the login screen opens after any non-empty info toast;
                            // this screen stays on the back stack because it is not finished.
                            Intent intent = new Intent(ForgetPassWorldActivity.this,LoginActivity.class);
                            startActivity(intent);
                        }
                    }
                });

    }

    private void mgetCode() {
        OkHttpUtils.get()
                .url("https://service.example/api.php/Login/get_code")
                .addParams("ostype", 1 + "")
                .addParams("phone", etnum.getText().toString())
                .addParams("type", 2 + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(ForgetPassWorldActivity.this, "链接出现故障", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        RegistOne registOne = gson.fromJson(response, RegistOne.class);
                        // Status 1 means the code was issued, and its code value is kept in the
                        // field.
                        if (registOne.getStatus() != 1) {
                            Toast.makeText(ForgetPassWorldActivity.this, registOne.getInfo(), Toast.LENGTH_SHORT).show();
                        } else {
                            code = registOne.getCode();
                        }

                    }

                });
    }

    //内部类
    private class MyCountDownTimer extends CountDownTimer {
        /**
         *
         * @param millisInFuture 未来时间
         * @param countDownInterval 时间间隔
         */
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Each tick shows whole seconds left, for example 59999 ms becomes 59s, and keeps the
            // button unclickable.
            btnYz.setClickable(false);//设置按钮不可点击
            btnYz.setText(millisUntilFinished/1000+"s");
        }

        @Override
        public void onFinish() {
            // When the countdown ends, the button is relabelled and made clickable again for a new
            // request.
            btnYz.setText("重新获取验证码");
            btnYz.setClickable(true);//设置按钮可点击

        }
    }
}
