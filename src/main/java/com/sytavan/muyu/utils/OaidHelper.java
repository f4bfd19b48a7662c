/*
 * Fetches the device's OAID through MdidSdkHelper and hands it to an AppIdsUpdater. The
 * constructor loads the native msaoaidsec library and checks the SDK version. getDeviceIds then
 * registers the embedded certificate once per instance, sets a 5000 ms timeout and calls InitSdk
 * with this object as listener. onSupport is the only path to the updater: the SDK can call it,
 * and getDeviceIds calls it directly on the failure codes so the caller still gets a callback.
 */
package com.sytavan.muyu.utils;

import android.content.Context;
import android.util.Log;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.bun.miitmdid.pojo.IdSupplierImpl;

public class OaidHelper implements IIdentifierListener {

    public static final String TAG = "DemoHelper";

    // version code - yyyyMMdd
    public static final int HELPER_VERSION_CODE = 20220520;

    // asset 资源文件
    public static final String ASSET_FILE_NAME_CERT = "com.yshb.sheep.cert.pem";
    // 是否初始化证书的标志
    private boolean isCertInit = false;

    // 获取设备标识回调
    private final AppIdsUpdater appIdsUpdater;

    /**
     * Passed as the second argument of InitSdk; it is public and mutable, so it must be set before
     * getDeviceIds to take effect.
     */
    public boolean isSDKLogOn = true;

    public OaidHelper(AppIdsUpdater appIdsUpdater) {
        // loadLibrary sits outside the try blocks, so an UnsatisfiedLinkError from a missing
        // native library escapes the constructor.
        System.loadLibrary("msaoaidsec");
        try {
            // 判断版本号是否一致
            if (HELPER_VERSION_CODE != MdidSdkHelper.SDK_VERSION_CODE) {
                Log.w(TAG, "SDK version not match.");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            // Catching Error as well stops a missing or incompatible SDK class from failing
            // construction at this check; a version mismatch is only logged.
            e.printStackTrace();
        }
        this.appIdsUpdater = appIdsUpdater;
    }

    public void getDeviceIds(Context cxt) {
        int errCode;
        // 仅需初始化1次
        if (!isCertInit) {
            // 获取证书内容
            String pem = loadPemFromAssetFile(cxt, ASSET_FILE_NAME_CERT);
            // cxt可以是activity/service/application
            isCertInit = MdidSdkHelper.InitCert(cxt, pem);
            // A failed InitCert leaves isCertInit false, so the next getDeviceIds call retries the
            // certificate; InitSdk still runs on this call.
            if (!isCertInit) {
                Log.w(TAG, "getDeviceIds: cert init failed");
            }
        }

        // 设置超时时间
        try {
            MdidSdkHelper.setGlobalTimeout(5000L);
        } catch (Error e) {
            // An Error here is printed and ignored, and InitSdk still runs.
            e.printStackTrace();
        }

        try {
            errCode = MdidSdkHelper.InitSdk(cxt, isSDKLogOn, true, true, true, this);
            //cxt可以是activity/service/application
        } catch (Error e) {
            // An Error from InitSdk sets errCode to 0, which matches no branch below and reaches
            // the unknown-code log, so no callback is issued.
            errCode = 0;
            e.printStackTrace();
        }

        // Built up front so each failure branch passes a new, unpopulated supplier to onSupport.
        IdSupplier idSupplier = new IdSupplierImpl();
        // 初始化失败时直接回调空id
        if (errCode == 1008616) {
            Log.w(TAG, "cert not init or check not pass");
            onSupport(idSupplier);
        } else if (errCode == 1008612) {
            Log.w(TAG, "device not supported");
            onSupport(idSupplier);
        } else if (errCode == 1008613) {
            Log.w(TAG, "failed to load config file");
            onSupport(idSupplier);
        } else if (errCode == 1008611) {
            Log.w(TAG, "manufacturer not supported");
            onSupport(idSupplier);
        } else if (errCode == 1008614) {
            // This branch, the sync-ok branch and unknown codes skip onSupport here; any result
            // then has to arrive through the listener passed to InitSdk.
            Log.i(TAG, "result delay (async)");
            // 此时app可以等待oninit的回调
        } else if (errCode == 1008615) {
            Log.w(TAG, "sdk call error");
            onSupport(idSupplier);
        } else if (errCode == 1008610) {
            Log.i(TAG, "result ok (sync)");
        } else {
            Log.w(TAG, "getDeviceIds: unknown code: " + errCode);
        }

    }

    @Override
    public void onSupport(IdSupplier supplier) {
        // A null supplier or a null updater ends the call after a warning, so the updater is never
        // reached in those cases.
        if (supplier == null) {
            Log.w(TAG, "onSupport: supplier is null");
            return;
        }
        if (appIdsUpdater == null) {
            Log.w(TAG, "onSupport: callbackListener is null");
            return;
        }
        // The OAID string is forwarded as returned, with no null or empty check, so updaters must
        // handle whatever a failure-path supplier yields.
        String idsStr = supplier.getOAID();
        appIdsUpdater.onIdsValid(idsStr);
        supplier.isSupported();
    }

    /**
     * Implemented by the caller; onIdsValid runs inside getDeviceIds for failure codes, otherwise
     * whenever the SDK invokes onSupport.
     */
    public interface AppIdsUpdater {
        void onIdsValid(String ids);
    }

    /**
     * Returns the PEM certificate text handed to InitCert, built from an embedded string literal.
     */
    public static String loadPemFromAssetFile(Context ctx, String assetName) {
        return "-----BEGIN CERTIFICATE-----\n" +
                "MIIFijCCA3KgAwIBAgICRV8wDQYJKoZIhvcNAQELBQAwgYAxCzAJBgNVBAYTAkNO\n" +
                "MRAwDgYDVQQIDAdCZWlqaW5nMQwwCgYDVQQKDANNU0ExETAPBgNVBAsMCE9BSURf\n" +
                "U0RLMR4wHAYDVQQDDBVjb20uYnVuLm1paXRtZGlkLnNpZ24xHjAcBgkqhkiG9w0B\n" +
                "CQEWD21zYUBjYWljdC5hYy5jbjAeFw0yMzAzMDYxMDI3MTdaFw0yNDAzMDYxMDI3\n" +
                "MTdaMH0xCzAJBgNVBAYTAkNOMRAwDgYDVQQIDAdCZWlqaW5nMRAwDgYDVQQHDAdC\n" +
                "ZWlqaW5nMQwwCgYDVQQKDAN5c2IxFzAVBgNVBAMMDmNvbS55c2hiLmdldHVwMSMw\n" +
                "IQYJKoZIhvcNAQkBFhR5aXNoZW5nYmExMzhAMTYzLmNvbTCCAiIwDQYJKoZIhvcN\n" +
                "AQEBBQADggIPADCCAgoCggIBALIYL1PcZbgFKy+dU2pvz4eWeMkBC9M93sfXebV/\n" +
                "3jm5SxRhgxppm4gJiNvip59lTJCDLEFRNh8E5OkTtxx1w2hmAKnTlFOeDfTO+Rzi\n" +
                "mNrAkiQ14gLY0aU3tGq47gpr/TotK6rk35t8vvwTQzBkCKejFKzB//I1jlHUsnZv\n" +
                "cjsGdbutVJvspsHRDjPkqa4nTiE9WXsG1J19We+dFVMENGb9wyDK6kSX4IIZbwdR\n" +
                "6PM8d0d4dErWvHt+7BAj7mOAyYNhE1dkPgCYnS8KW6tBHlq83bE67EHwdu0H6VCK\n" +
                "2w2dAK9hjVenizsW1+ZPonMM1D/+9GBfFis5pUV+hj+6Cs75J9m2p6P6Z0pHcqA5\n" +
                "oADvm3zNwl8zpYats8mXfEdzZuEPiQbBGRMBwcntZA4itbPzkI8J8ihiHydmUGWw\n" +
                "I1qYkmHo+XacC2ad8y0O5hkmj/ZAron8oW3LCxgh6RTp+JGwlpq6cF/mwP0jFu8l\n" +
                "xFEH4dEKzJIpgSDzPteWH3R8eKZ9SBPQa3jj+j6fM+HsKr0DLp1a0zFgXHvxnV6l\n" +
                "qk4l1Q2llYgRPzBAeuImZsnXxOWJ0ZEBbzmRbaRrZyvi7oR3rwlBr6c36RtLR0N6\n" +
                "684EY6yKqoLLlp4DSjPzwdFZYiBrTY8tNlsSzg91is3MdYIhKOeTfgqnDDFglSfp\n" +
                "mnLXAgMBAAGjEDAOMAwGA1UdEwEB/wQCMAAwDQYJKoZIhvcNAQELBQADggIBAILD\n" +
                "ZipYKBLy+4AYiBMbgjZDffIpuZZcYsSRcVKY2ArieZugAWmw5yE+x9EzVX/c+hsW\n" +
                "Tyzxy1alMinmKb+VWHFJ4SShTKKM86H1zspnCCh13T09nzgcF8ie30/T8ZxA1+aJ\n" +
                "9TpudNN9pgU+ZnZnkPAuS7Hpi10MZBWj5L5CrQHjlawUNHIGhGkQnQhwMIDi83hC\n" +
                "CkTXNPUfg8yNXwF8NxCIMk9/6Cj9Q4xkyupc/kOD6ys8O5LzsqwnggcX93iTYvBG\n" +
                "LxGd2CX0hTJkXLvhmErd8Iy5uMrT0VbsKjCx20Owd69QxA/ieeqdwg0AFVatgPSM\n" +
                "LY0rJ2bgtNCqzDNmvdSWg75ev+S47f9T47J9W+EwugVFvlmJCHTJ8tDcdhyJoq6G\n" +
                "+aTOpVdnmzwa+7YW9n36mTpAHPT/0t+tbXTVTnwh86xGMeCMZtEgXKZtF50ZgfoY\n" +
                "MjCYPLCaZb6mI0wg8ygKBrCAeG2IN6wgMN6xek4VdP12ObM64cCrLg38F+xqCB1U\n" +
                "V8QTvLpXi8bfVZu82Stto3tnQjxO+gSsGZvN0RfUjpmGmPfVkRGyPQFyWB+OfP9o\n" +
                "TZT5VyIfyKJueYR0KUKBykkIL8tvhURmPh/eYkmTougPFGzCoaTlyPHHtwXRi+MR\n" +
                "n3oY2c5P591OcnvpxD78LtbAnzSaZEOEldESo6tT\n" +
                "-----END CERTIFICATE-----\n";
    }

}
