/*
 * Hosts a shop page in a WebView and turns payment links inside it into native payment flows.
 * Every navigation goes through mWebViewClient. http links containing the cart payment path start
 * a server request in tooid, and its reply fills a PayReq sent through the WXAPI. Other http links
 * are offered to the Alipay PayTask interceptor and load normally if it declines them. Links with
 * other schemes are handed to another app. The back icon and the back key step through the web
 * history before leaving the activity.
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

public class SheQUyaoFang extends AppCompatActivity {
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;
    @Bind(R.id.web)
    WebView mWebView;
    @Bind(R.id.iv_close)
    ImageView ivClose;
    private IWXAPI api;
    private MyApplication myApplication;
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * Returns true for every URL, so the WebView never navigates on its own; each page change is
     * an explicit loadUrl call or an outside intent.
     */
    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, String url) {
            if (url.startsWith("http") || url.startsWith("https")) {
                if (url.contains("php/cart/weixin")) {
                    // Takes the third piece after splitting on "=", so the order id must follow
                    // the second "=". For example, "…weixin?type=1&oid=42" splits into
                    // "…weixin?type", "1&oid" and "42", giving "42".
                    String oid = url.split("=")[2];
                    String type;
                    // Any URL containing "type=1" sends type "1"; every other URL sends "2".
                    if (url.contains("type=1")) {
                        type = "1";
                    } else {
                        type = "2";
                    }
                    tooid(oid, type);
                } else {
                    final PayTask task = new PayTask(SheQUyaoFang.this);
                    // The result callback can arrive off the UI thread, so each branch posts its
                    // WebView work to runOnUiThread.
                    boolean isIntercepted = task.payInterceptorWithUrl(url, true, new H5PayCallback() {
                        @Override
                        public void onPayResult(final H5PayResultModel result) {
                            // 支付结果返回
                            final String url = result.getReturnUrl();
                            final String resultCode = result.getResultCode();
                            // A non-empty return URL takes priority. Otherwise the code shows
                            // success for result code "9000" and failure for any other code, and
                            // both cases go back to the shop index.
                            if (!TextUtils.isEmpty(url)) {
                                SheQUyaoFang.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        view.loadUrl(url);
                                    }
                                });
                            } else if (!resultCode.equals("9000")) {
                                SheQUyaoFang.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        view.loadUrl("https://shop.example/index.php/Index/index.html");
                                        Toast.makeText(SheQUyaoFang.this, "支付失败！", Toast.LENGTH_SHORT).show();
                                    }
                                });

                            } else {
                                SheQUyaoFang.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        view.loadUrl("https://shop.example/index.php/Index/index.html");
                                        Toast.makeText(SheQUyaoFang.this, "支付成功！", Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        }
                    });
                    // When PayTask does not take the URL, the page is loaded here because this
                    // client consumes every navigation.
                    if (!isIntercepted) {
                        view.loadUrl(url);
                    }
                }
            } else {
                try {
                    // Non-web schemes open through ACTION_VIEW; when no app can handle them, the
                    // exception is swallowed and nothing happens.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    // 没有能打开该链接的应用
                }
            }
            return true;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_she_quyao_fang);
        ButterKnife.bind(this);
        myApplication = (MyApplication) getApplication();
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.getSettings().setAppCacheEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setDatabaseEnabled(true);
        // Called before the first loadUrl, so whatever it sets applies to the initial page
        // request.
        MyApplication.synCookies(this, "https://shop.example/index.php/Medindex/index.html");//同步
        mWebView.loadUrl("https://shop.example/index.php/Medindex/index.html");
        mWebView.setWebViewClient(mWebViewClient);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断有唔有上一页，有就返回上一页，冇就自己pop原生返回到上一个页面
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    finish();
                }
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key only while there is web history; otherwise the default handling
        // closes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {  //表示按返回键
            // 时的操作
            mWebView.goBack();   //后退
            return true;    //已处理
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Posts the order id and type, and on status 1 builds a PayReq from the fields of the reply's
     * getUrl object.
     */
    private void tooid(String oid, String type) {
        String uid = myApplication.getUid();
        OkHttpUtils
                .post()
                .url("https://shop.example/api.php/order/weixin1")
                .addParams("type", type)
                .addParams("oid", oid)
                .build()
                .execute(new StringCallback() {
                             @Override
                             public void onError(Call call, Exception e, int id) {
                                 Toast.makeText(SheQUyaoFang.this, "链接出现故障", Toast.LENGTH_SHORT).show();
                             }

                             @Override
                             public void onResponse(String response, int id) {
                                 AliInfoBean registOne = CommonUtils.fromJson(response, AliInfoBean.class);
                                 // A null parse result is reported the same way as a network
                                 // failure, through onError with null arguments.
                                 if (registOne == null) {
                                     onError(null, null, id);
                                 } else if (registOne.getStatus() != 1) {
                                     Toast.makeText(SheQUyaoFang.this, registOne.getInfo(), Toast.LENGTH_SHORT).show();
                                 } else {
                                      // A new WXAPI is created with the app id from the reply on
                                      // each payment. The timestamp is turned into a string by
                                      // concatenation, and packageValue is a fixed text.
                                      api = WXAPIFactory.createWXAPI(SheQUyaoFang.this, registOne.getUrl().getAppid());
                                                        PayReq request = new PayReq();
                                                        request.appId = registOne.getUrl().getAppid();
                                                        request.partnerId = registOne.getUrl().getMch_id();
                                                        request.prepayId = registOne.getUrl().getPrepay_id();
                                                        request.packageValue = "Sign=WXPay";
                                                        request.nonceStr = registOne.getUrl().getNonce_str();
                                                        request.timeStamp = "" + registOne.getUrl().getTimestamp();
                                                        request.sign = registOne.getUrl().getSign();

                                                        api.sendReq(request);
                                 }
                             }
                         });

    }

}
