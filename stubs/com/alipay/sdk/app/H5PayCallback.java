package com.alipay.sdk.app;

// Stand-in for the Alipay SDK's result callback.

import com.alipay.sdk.util.H5PayResultModel;

public interface H5PayCallback {
    void onPayResult(H5PayResultModel result);
}
