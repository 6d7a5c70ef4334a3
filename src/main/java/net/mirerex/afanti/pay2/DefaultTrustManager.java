/*
 * Wraps the platform's default X509 trust manager so that TlsSocketFactory can install it in its
 * own SSLContext. The constructor looks up the system manager once. Each certificate check and the
 * accepted-issuer list are then passed straight to it, so a rejected chain surfaces as that
 * manager's CertificateException.
 */
package net.mirerex.afanti.pay2;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

// Validates certificates against the platform's default trust store.
class DefaultTrustManager implements X509TrustManager {
    final TlsSocketFactory socketFactory;
    private final X509TrustManager systemTrustManager;

    DefaultTrustManager(TlsSocketFactory socketFactory)
            throws NoSuchAlgorithmException, KeyStoreException {
        this.socketFactory = socketFactory;
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null KeyStore makes the factory load the platform's default trusted certificates.
        factory.init((KeyStore) null);
        X509TrustManager found = null;
        // Keeps the first X509 manager the factory returns and skips any others.
        for (TrustManager manager : factory.getTrustManagers()) {
            if (manager instanceof X509TrustManager) {
                found = (X509TrustManager) manager;
                break;
            }
        }
        // Without an X509 manager the delegating methods below could not work, so construction
        // fails here; that failure also aborts the TlsSocketFactory constructor.
        if (found == null) {
            throw new KeyStoreException("No X509TrustManager available");
        }
        systemTrustManager = found;
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType)
            throws CertificateException {
        systemTrustManager.checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType)
            throws CertificateException {
        systemTrustManager.checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return systemTrustManager.getAcceptedIssuers();
    }
}
