/* Small stand-in for the MSA OAID SDK (com.bun.miitmdid), a device service; written for this app, not the SDK's code. */
package com.bun.miitmdid.core;

import android.content.Context;
import android.provider.Settings;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Device identifier service. InitCert must accept a certificate before InitSdk answers. InitSdk
 * then calls the listener at once with an OAID derived from the device's ANDROID_ID (a name-based
 * UUID, stable per device) and returns the sync-ok code.
 */
public final class MdidSdkHelper {

    /**
     * Version of this SDK, yyyyMMdd.
     */
    public static final int SDK_VERSION_CODE = 20220520;

    /** InitSdk result: the listener has already been called. */
    private static final int RESULT_OK_SYNC = 1008610;

    /** InitSdk result: no accepted certificate. */
    private static final int RESULT_CERT_ERROR = 1008616;

    private static final String CERT_HEADER = "-----BEGIN CERTIFICATE-----";

    private static boolean certAccepted;

    private static long globalTimeout;

    private MdidSdkHelper() {
    }

    /**
     * Accepts a PEM text that starts with the certificate header; returns whether it was accepted.
     */
    public static boolean InitCert(Context context, String pem) {
        certAccepted = pem != null && pem.startsWith(CERT_HEADER);
        return certAccepted;
    }

    /**
     * Stores the time limit, in milliseconds, for answering. This service answers at once.
     */
    public static void setGlobalTimeout(long timeoutMillis) {
        globalTimeout = timeoutMillis;
    }

    /**
     * Without an accepted certificate returns 1008616 and does not call the listener. Otherwise
     * calls listener.onSupport with a supported supplier and returns 1008610. The flags (log on,
     * and which ids to fetch) make no difference here.
     */
    public static int InitSdk(Context context, boolean isLogOn, boolean isGetOAID, boolean isGetVAID,
                              boolean isGetAAID, IIdentifierListener listener) {
        if (!certAccepted) {
            return RESULT_CERT_ERROR;
        }
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String oaid = UUID.nameUUIDFromBytes((androidId == null ? "" : androidId)
                .getBytes(StandardCharsets.UTF_8)).toString();
        if (listener != null) {
            listener.onSupport(new DeviceIdSupplier(oaid));
        }
        return RESULT_OK_SYNC;
    }

    /**
     * Supplier holding one OAID, always supported.
     */
    private static final class DeviceIdSupplier implements IdSupplier {
        private final String oaid;

        DeviceIdSupplier(String oaid) {
            this.oaid = oaid;
        }

        @Override
        public String getOAID() {
            return oaid;
        }

        @Override
        public boolean isSupported() {
            return true;
        }
    }
}
