/*
 * Loads the native msaoaidsec library on construction, then initSdk registers a certificate read
 * from the app's assets and starts the identifier SDK with the caller's listener and a 5000 ms
 * timeout. Load and SDK failures are printed rather than rethrown.
 */
package app.oaid.loader;

import android.content.Context;
import android.util.Log;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class OaidLoader {
    public static final String TAG = "oaid";
    private boolean certLoaded = false;
    public static String certPath = "";
    public boolean debugMode = true;

    public OaidLoader() {
        // A failed load is only printed, so later SDK calls can fail with an Error, which initSdk
        // catches.
        try {
            System.loadLibrary("msaoaidsec");
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
    /**
     * Each line gets a trailing '\n', so a file without a final newline gains one; any
     * IOException, including a missing asset, yields "".
     */
    public static String readAsset(Context context, String path) {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(path)))) {
            StringBuilder sb = new StringBuilder();
            while (true) {
                String line = reader.readLine();
                if (line == null) {
                    break;
                }
                sb.append(line);
                sb.append('\n');
            }
            return sb.toString();
        } catch (IOException e) {
            return "";
        }
    }
    public void initSdk(Context context, IIdentifierListener listener) {
        if (null == context) {
            return;
        }
        //1.1：从assets目录下加载证书，通过InitCert接口进行传入
        certPath = context.getPackageName() + ".cert.pem";
        // certLoaded stays false after a failure, so the next initSdk call tries again; once true
        // the certificate is not sent again.
        if (!certLoaded) {
            try {
                certLoaded = MdidSdkHelper.InitCert(context, readAsset(context, certPath));
            } catch (Error error) {
                error.printStackTrace();
            }
            if (!certLoaded) {
                Log.w(TAG, "getDeviceIds: cert init failed");
            }
        }
        try {
            // 设置获取OAID超时，单位ms
            MdidSdkHelper.setGlobalTimeout(5000L);
            // debugMode is true unless a caller changes the public field before this call.
            MdidSdkHelper.InitSdk(context, debugMode, listener);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
}
