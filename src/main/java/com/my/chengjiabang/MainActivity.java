/*
 * Main screen with a bottom bar of four buttons. Two of them switch between fragments that share
 * one container, and two open separate activities. Both fragments are created and added once in
 * onCreate, with the message fragment hidden. Later taps only change which fragment is visible
 * through showTab, so each fragment keeps its views and state while out of sight.
 */
package com.my.chengjiabang;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.my.chengjiabang.activity.CitysEActivity;
import com.my.chengjiabang.activity.MoreInfoActivity;
import com.my.chengjiabang.fragments.HomeFragment;
import com.my.chengjiabang.fragments.MessageFragment;

/**
 * 主界面：首页、消息两个标签，E家易和个人信息
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Created once in onCreate and reused by every showTab call, which needs both fragments
     * already added to the container.
     */
    private HomeFragment homeFragment;
    private MessageFragment messageFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        homeFragment = new HomeFragment();
        messageFragment = new MessageFragment();
        // Adding both in one transaction and hiding the second leaves home visible on start. After
        // this, showTab never adds or replaces a fragment; it only hides and shows.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_content, homeFragment)
                .add(R.id.fl_content, messageFragment)
                .hide(messageFragment)
                .commit();
        findViewById(R.id.tv_home).setOnClickListener(this);
        findViewById(R.id.tv_msg).setOnClickListener(this);
        findViewById(R.id.tv_ehome).setOnClickListener(this);
        findViewById(R.id.tv_mine).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each button id maps to one action, and any other id falls through to default and does
        // nothing.
        switch (v.getId()) {
            case R.id.tv_home:
                showTab(homeFragment, messageFragment);
                break;
            case R.id.tv_msg:
                showTab(messageFragment, homeFragment);
                break;
            case R.id.tv_ehome:
                startActivity(new Intent(this, CitysEActivity.class));
                break;
            case R.id.tv_mine:
                startActivity(new Intent(this, MoreInfoActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Hide and show go in one transaction so the switch is applied together, and commit schedules
     * it rather than running it at once. Tapping the visible tab again hides and reshows the same
     * fragment, so nothing visibly changes.
     */
    private void showTab(Fragment show, Fragment hide) {
        getSupportFragmentManager().beginTransaction().hide(hide).show(show).commit();
    }
}
