/*
 * Starts WXEntryActivity with an intent shaped like a WeChat reply and checks the response it
 * passes on. The test object registers itself on RxBus, so its subscriber method collects whatever
 * is posted under the WX_CALLBACK tag, and it unregisters in tearDown. The intent carries a
 * SendAuth response plus the message fields and checksum the SDK checks before it decodes the
 * response.
 */
package com.sytavan.muyu.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.sytavan.muyu.TestEnv;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

/**
 * WeChat's callback: an intent carrying a response, as the WeChat app sends it, reaches the
 * exported activity, whose response is posted on RxBus under "WX_CALLBACK".
 */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
    /**
     * Responses received from RxBus, in arrival order.
     */
    private final List<BaseResp> received = new ArrayList<>();

    @Subscribe(tags = {@Tag("WX_CALLBACK")})
    public void onWxCallback(BaseResp resp) {
        received.add(resp);
    }

    @BeforeClass
    public static void server() throws Exception {
        TestEnv.startServer();
    }

    @After
    public void tearDown() {
        RxBus.get().unregister(this);
        TestEnv.destroyAll();
    }

    @Test
    public void aResponseIsPostedOnRxBusAndTheScreenCloses() throws Exception {
        // Registered before the activity starts so the post is not missed.
        RxBus.get().register(this);
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        Bundle extras = new Bundle();
        // toBundle writes the response fields, including its type, into the extras the SDK reads
        // back.
        resp.toBundle(extras);
        String content = "weixin://sendresp";
        int sdkVersion = 0x27000D00;
        String appPackage = "com.tencent.mm";
        // The checksum is the MD5 of characters 1 to 8 of content, SDK version, package and a
        // fixed string, formatted as 32 hex digits with leading zeros kept and sent as UTF-8
        // bytes.
        String digest = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5")
                .digest((content + sdkVersion + appPackage + "mMcShCsTr").substring(1, 9).getBytes(StandardCharsets.UTF_8))));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class)
                .putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdkVersion)
                .putExtra("_mmessage_appPackage", appPackage)
                .putExtra("_mmessage_checksum", digest.getBytes(StandardCharsets.UTF_8));

        WXEntryActivity activity = TestEnv.start(WXEntryActivity.class, intent).get();
        // Delivery may be asynchronous, so the test waits for the first response.
        TestEnv.waitFor(() -> !received.isEmpty());
        assertEquals(BaseResp.ErrCode.ERR_USER_CANCEL, received.get(0).errCode);
        assertTrue(received.get(0) instanceof SendAuth.Resp);
        // The activity finishes itself after passing the response on.
        assertTrue(activity.isFinishing());
    }
}
