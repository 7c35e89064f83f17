package com.my.chengjiabang.activity;

/**
 * 一键关注：与 BannerInfoActivity 相同的网页
 */
public class ToWeChatActivity extends BannerInfoActivity {
}
