/*
 * Static about page whose only behaviour is the back icon, which finishes the activity and returns
 * to the previous screen.
 */
package com.my.chengjiabang.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.my.chengjiabang.R;

/**
 * 关于我们
 */
public class AbouUsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_abou_us);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
