/*
 * Builds HTTPS helpers: a hostname verifier and a socket factory whose trust comes from the
 * platform's default trust store.
 */
package app.weather.api;

import java.security.KeyStore;
import java.security.SecureRandom;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

/**
 * ssl工具类
 */
public class SslUtils {

    public static HostnameVerifier createHostnameVerifier() {
        HostnameVerifier hostnameVerifier = new HostnameVerifier() {
            @Override
            public boolean verify(String s, SSLSession sslSession) {
                // Looks up the default verifier on every check, so a later
                // HttpsURLConnection.setDefaultHostnameVerifier call takes effect here too.
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
            }
        };
        return hostnameVerifier;
    }

    private static TrustManager[] createTrustManagers() throws Exception {
        // Trust managers backed by the platform's default key store
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null KeyStore makes the factory load the system default trust material.
        factory.init((KeyStore) null);
        return factory.getTrustManagers();
    }

    public static SSLSocketFactory createSocketFactory() {
        // Install the default trust managers
        SSLContext sc;
        try {
            sc = SSLContext.getInstance("SSL");
            // Null key managers mean no client certificate is presented.
            sc.init(null, createTrustManagers(), new SecureRandom());
        } catch (Exception e) {
            // Any setup failure is rethrown unchecked, so callers need not handle checked
            // exceptions.
            throw new RuntimeException(e);
        }
        // Create an ssl socket factory with these trust managers
        return sc.getSocketFactory();
    }

}
