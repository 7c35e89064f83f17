package com.alipay.sdk.app;

// Stand-in for the Alipay SDK (a payment service, not rebuilt): it takes over only Alipay cashier
// URLs and answers each of them unpaid.

import android.app.Activity;
import android.net.Uri;

import com.alipay.sdk.util.H5PayResultModel;

public class PayTask {
    public PayTask(Activity activity) {
    }

    public boolean payInterceptorWithUrl(String url, boolean showLoading, H5PayCallback callback) {
        String host = Uri.parse(url).getHost();
        if (host == null || !host.contains("alipay")) {
            return false;
        }
        // 6001: the payment was not made.
        callback.onPayResult(new H5PayResultModel("6001", ""));
        return true;
    }
}
