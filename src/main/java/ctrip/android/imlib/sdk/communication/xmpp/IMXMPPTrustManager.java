/*
 * X509 trust manager that checks certificate chains against a BKS key store, loaded with a
 * password from a file path or an input stream. Each constructor loads the store, builds a factory
 * trust manager over it and keeps the first X509 one, throwing when there is none. The check
 * methods then delegate to it, logging any CertificateException before rethrowing it, and getKs
 * exposes the loaded store.
 */
package ctrip.android.imlib.sdk.communication.xmpp;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imlib.sdk.db.util.IMLogger;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class IMXMPPTrustManager implements X509TrustManager {

    private X509TrustManager pkixTrustManager;
    private IMLogger logger = IMLogger.getLogger(IMXMPPTrustManager.class);
    private KeyStore ks;

    public IMXMPPTrustManager(String trustS, String pwd) throws Exception {
        AppMethodBeat.i(11912);
        ks = KeyStore.getInstance("BKS");
        // pwd must be non-null since toCharArray is called on it; a wrong password or unreadable
        // file makes load throw out of the constructor.
        ks.load(new FileInputStream(trustS), pwd.toCharArray());
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        tmf.init(ks);

        TrustManager[] tms = tmf.getTrustManagers();
        for (int i = 0; i < tms.length; i++) {
            TrustManager tm = tms[i];
            // Only the first X509TrustManager is kept; the early return skips the throw below.
            if (tm instanceof X509TrustManager) {
                pkixTrustManager = (X509TrustManager) tm;
                AppMethodBeat.o(11912);
                return;
            }
        }
        AppMethodBeat.o(11912);
        throw new Exception("Couldn't initialize");
    }

    public IMXMPPTrustManager(InputStream trustS, String pwd) throws Exception {
        AppMethodBeat.i(11907);
        ks = KeyStore.getInstance("BKS");
        // Same steps as the path constructor, but reads the key store from the given stream.
        ks.load(trustS, pwd.toCharArray());
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        tmf.init(ks);

        TrustManager[] tms = tmf.getTrustManagers();
        for (int i = 0; i < tms.length; i++) {
            TrustManager tm = tms[i];
            if (tm instanceof X509TrustManager) {
                pkixTrustManager = (X509TrustManager) tm;
                AppMethodBeat.o(11907);
                return;
            }
        }
        AppMethodBeat.o(11907);
        throw new Exception("Couldn't initialize");
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        AppMethodBeat.i(11913);
        try {
            // Delegated to the key-store-backed manager; a rejection is logged and rethrown
            // unchanged, so the handshake still fails.
            pkixTrustManager.checkClientTrusted(chain, authType);
        } catch (CertificateException e) {
            logger.error(e);
            AppMethodBeat.o(11913);
            throw e;
        }
        AppMethodBeat.o(11913);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        AppMethodBeat.i(11915);
        try {
            // Server chains are checked the same way, against the certificates in the loaded
            // store.
            pkixTrustManager.checkServerTrusted(chain, authType);
        } catch (CertificateException e) {
            logger.error(e);
            AppMethodBeat.o(11915);
            throw e;
        }
        AppMethodBeat.o(11915);

    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        AppMethodBeat.i(11917);
        // Issuers come from the loaded store through the delegate.
        X509Certificate[] chains = pkixTrustManager.getAcceptedIssuers();
        AppMethodBeat.o(11917);
        return chains;
    }

    /**
     * Returns the same KeyStore instance loaded in the constructor.
     */
    public KeyStore getKs() {
        return ks;
    }
}
