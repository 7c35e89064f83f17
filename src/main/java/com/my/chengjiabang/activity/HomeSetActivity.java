/*
 * Shows a settings menu and routes each row's click. The back icon finishes the screen, and the
 * update row only shows a fixed "already latest version" toast. The about and usage rows each
 * start their own activity. ButterKnife.bind must run right after setContentView, because every
 * listener below is set on a field that it fills.
 */
package com.my.chengjiabang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.my.chengjiabang.R;

/**
 * 设置
 */

public class HomeSetActivity extends AppCompatActivity {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.ll_gengxin)
    LinearLayout llGengxin;
    @Bind(R.id.ll_aboutus)
    LinearLayout llAboutus;
    @Bind(R.id.ll_use)
    LinearLayout llUse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_set);
        ButterKnife.bind(this);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        llGengxin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No version check is made; the same message appears on every tap.
                Toast.makeText(HomeSetActivity.this,"已为最新版本",Toast.LENGTH_SHORT).show();
            }
        });

        llAboutus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap starts a new activity on top of this screen, which stays open
                // underneath.
                Intent intent = new Intent(HomeSetActivity.this, AbouUsActivity.class);
                startActivity(intent);
            }
        });
        llUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent=new Intent(HomeSetActivity.this,UserObeyActivity.class);
                startActivity(intent);
            }
        });
    }
}
