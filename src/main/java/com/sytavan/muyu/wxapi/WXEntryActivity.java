package com.sytavan.muyu.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.hwangjr.rxbus.RxBus;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Activity that WeChat opens to deliver callbacks; it closes itself as soon as a request or
 * response arrives.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI mApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        // handleIntent reads the launching intent and calls back onReq or onResp on this handler.
        mApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        Log.i("baseReq", baseReq.transaction + "");
        // Finishing right away keeps this screen from staying visible once the request is logged.
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // A null response is not posted, but the activity still finishes below.
        if (baseResp != null) {
            Log.i("baseResp",baseResp.errCode+"");
            // Forward every WeChat response to subscribers, whatever its result code
            RxBus.get().post("WX_CALLBACK", baseResp);
        }
        finish();
    }
}
