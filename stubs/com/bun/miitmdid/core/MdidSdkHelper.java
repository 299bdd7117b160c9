// Stand-in for the MSA OAID SDK's MdidSdkHelper (closed SDK): the device-id service can't be had, so it reports the device unsupported.
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

/**
 * InitCert accepts no certificate, and InitSdk answers at once with an error code after handing
 * the listener a supplier whose ids are empty.
 */
public final class MdidSdkHelper {
    private static final int INIT_ERROR_DEVICE_NOSUPPORT = -1;

    private static final IdSupplier UNSUPPORTED = new IdSupplier() {
        @Override
        public String getOAID() {
            return "";
        }

        @Override
        public String getAAID() {
            return "";
        }
    };

    private MdidSdkHelper() {
    }

    public static boolean InitCert(Context context, String cert) {
        return false;
    }

    public static void setGlobalTimeout(long timeoutMs) {
    }

    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        if (listener != null) {
            listener.onSupport(UNSUPPORTED);
        }
        return INIT_ERROR_DEVICE_NOSUPPORT;
    }
}
