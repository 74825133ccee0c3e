package common.android.sender.retrofit2;

import java.security.KeyStore;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * The TLS setup of the senders' OkHttp clients: the platform's trust store and host name check.
 */
public class RetSSLSocketClient {

    public static X509TrustManager getTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default CA certificates.
            factory.init((KeyStore) null);
            // The first X509 manager is returned, because OkHttp needs one together with the
            // socket factory.
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns null when no X509 manager exists or setup failed. The client builder then leaves
        // OkHttp's TLS defaults in place.
        return null;
    }

    public static SSLSocketFactory getSSLSocketFactory() {
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            // Null key managers mean no client certificate; a null SecureRandom means the default
            // one is used.
            context.init(null, new TrustManager[]{getTrustManager()}, null);
            return context.getSocketFactory();
        } catch (Exception e) {
            e.printStackTrace();
            // If building the context fails, the platform's default factory is used instead.
            return HttpsURLConnection.getDefaultSSLSocketFactory();
        }
    }

    public static HostnameVerifier getHostnameVerifier() {
        return HttpsURLConnection.getDefaultHostnameVerifier();
    }
}
