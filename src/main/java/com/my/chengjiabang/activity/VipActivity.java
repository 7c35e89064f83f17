/*
 * Shows the member info web page in a WebView and turns payment links there into native WeChat or
 * Alipay flows. onCreate sets up and loads the page, and mWebViewClient routes every link: WeChat
 * order links go to tooid, other web links go to the Alipay interceptor or load in place, and
 * other schemes go to an outside app. tooid asks the server for a signed WeChat order and hands it
 * to the WeChat SDK through api. The back icon and hardware Back walk the WebView history first;
 * the close icon leaves at once.
 */
package com.my.chengjiabang.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.util.H5PayResultModel;
import com.my.chengjiabang.MyApplication;
import com.my.chengjiabang.R;
import com.my.chengjiabang.model.AliInfoBean;
import com.my.chengjiabang.utils.CommonUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class VipActivity extends AppCompatActivity {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.iv_close)
    ImageView ivClose;
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;
    @Bind(R.id.web)
    WebView mWebView;
    private MyApplication myApplication;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip);
        // Binds the @Bind fields; every use of mWebView, ivBack or ivClose below depends on it
        // running first.
        ButterKnife.bind(this);
        myApplication = (MyApplication) getApplication();
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Each page load bypasses the cache. JavaScript, DOM storage and the database stay enabled
        // for the loaded page.
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setAppCacheEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setDatabaseEnabled(true);

        // Given the same address that loadUrl opens next, so it runs before the first request for
        // that page.
        MyApplication.synCookies(this, "https://shop-backend.example/index.php/Me/appInfo.html");
        mWebView.setWebViewClient(mWebViewClient);
        mWebView.loadUrl("https://shop-backend.example/index.php/Me/appInfo.html");

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the screen only when the WebView has no earlier page to go back to.
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    VipActivity.this.finish();
                }
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VipActivity.this.finish();
            }
        });

    }



    /**
     * Returns true for every URL, so nothing loads unless a branch below loads or dispatches it.
     */
    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
            // The "http" prefix alone already matches https links; other schemes go to another
            // app.
            if (url.startsWith("http") || url.startsWith("https")) {
                if (url.contains("php/cart/weixin")) {
                    // Uses the value after the second "="; for "…/php/cart/weixin?type=2&oid=41"
                    // the pieces are "…weixin?type", "2&oid" and "41", so oid is "41". The order
                    // id must therefore be the last query value.
                    String oid = url.split("=")[2];
                    if(url.contains("type=1"))
                    {
                        // Here tooid takes the order id first and the type second; type is "1"
                        // when "type=1" appears anywhere in the URL and "2" otherwise.
                        tooid(oid,"1");
                    }else {
                        tooid(oid,"2");
                    }
                } else {
                    PayTask alipay = new PayTask(VipActivity.this);
                    boolean isIntercepted = alipay.payInterceptorWithUrl(url, true, new H5PayCallback() {
                        @Override
                        public void onPayResult(final H5PayResultModel result) {
                            final String url = result.getReturnUrl();
                            String resultCode = result.getResultCode();
                            // A non-empty return URL is loaded as given. Otherwise "9000" counts
                            // as success and any other code as failure, and both reload the info
                            // page with a toast; all three branches hop to the UI thread for the
                            // WebView.
                            if (!TextUtils.isEmpty(url)) {
                                VipActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        view.loadUrl(url);
                                    }
                                });
                            } else if (!resultCode.equals("9000")) {
                                VipActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        view.loadUrl("https://shop-backend.example/index.php/Me/appInfo.html");
                                        Toast.makeText(VipActivity.this, "支付失败！", Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }else {
                                VipActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        view.loadUrl("https://shop-backend.example/index.php/Me/appInfo.html");
                                        Toast.makeText(VipActivity.this, "支付成功！", Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }

                        }
                    });
                    // Pages the Alipay SDK did not claim are loaded here, because the client has
                    // already refused the default load.
                    if (!isIntercepted) {
                        view.loadUrl(url);
                    }}
            } else {
                try {
                    // If no app handles the scheme, the ActivityNotFoundException is ignored and
                    // nothing else happens.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    // 没有能打开该链接的应用
                }
            }
            // 所有链接都在此处处理，不交给 WebView 默认加载
            return true;
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes Back while WebView history exists; otherwise the activity's default Back
        // behaviour applies.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Posts the type and order id to the server and, on status 1, sends the WeChat SDK a PayReq
     * built from the reply.
     */
    private void tooid(String oid,String type) {
        myApplication.getUid();
        OkHttpUtils
                .post()
                .url("https://shop-backend.example/api.php/order/weixin1")
                .addParams("type", type)
                .addParams("oid", oid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(VipActivity.this,"链接出现故障",Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // An unparseable reply reuses the network-error toast; a status other than
                        // 1 shows the server's info message instead.
                        AliInfoBean registOne = CommonUtils.fromJson(response, AliInfoBean.class);
                        if (registOne == null) {
                            onError(null, null, id);
                        } else if (registOne.getStatus() != 1) {
                            Toast.makeText(VipActivity.this, registOne.getInfo(), Toast.LENGTH_SHORT).show();
                        } else {
                            // Creates the IWXAPI for the reply's appid and keeps it in api.
                            // packageValue is always "Sign=WXPay", and the other fields copy the
                            // reply's url object, with the timestamp as a string.
                            api = WXAPIFactory.createWXAPI(VipActivity.this, registOne.getUrl().getAppid());
                            PayReq request = new PayReq();
                            request.appId = registOne.getUrl().getAppid();
                            request.partnerId = registOne.getUrl().getMch_id();
                            request.prepayId= registOne.getUrl().getPrepay_id();
                            request.packageValue = "Sign=WXPay";
                            request.nonceStr= registOne.getUrl().getNonce_str();
                            request.timeStamp= registOne.getUrl().getTimestamp()+"";
                            request.sign= registOne.getUrl().getSign();
                            api.sendReq(request);
                        }

                    }
                });

    }

    private IWXAPI api;

}
