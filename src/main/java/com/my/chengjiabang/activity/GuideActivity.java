/*
 * First-launch intro page whose start button opens the login screen.
 */
package com.my.chengjiabang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.my.chengjiabang.R;

/**
 * 首次启动的引导页
 */
public class GuideActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        findViewById(R.id.btn_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(GuideActivity.this, LoginActivity.class));
                // Finishing here removes the guide from the back stack, so Back on the login
                // screen does not return to it.
                finish();
            }
        });
    }
}
