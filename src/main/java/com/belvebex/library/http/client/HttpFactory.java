/*
 * Supplies the connection settings that HttpStack applies to each HttpURLConnection: the connect
 * and read timeouts and, for HTTPS, a hostname verifier and a socket factory. A subclass
 * overriding the protected getters can be installed per request through HttpParams, or as the
 * default through HttpHandler.
 */
package com.belvebex.library.http.client;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

public class HttpFactory {

    protected int getConnectTimeout() {
        // In milliseconds, as setConnectTimeout expects, so 10 seconds to establish the
        // connection.
        return 10000;
    }

    protected HostnameVerifier getHostnameVerifier() {
        return HttpsURLConnection.getDefaultHostnameVerifier();
    }

    protected int getReadTimeout() {
        // In milliseconds, so 30 seconds of waiting on a single read; it does not limit the whole
        // transfer.
        return 30000;
    }

    protected SSLSocketFactory getSSLSocketFactory() {
        // A new SSLContext is built on each call, which means one for every HTTPS connection.
        SSLSocketFactory ssf = null;

        try {
            SSLContext sc = null;

            sc = SSLContext.getInstance("TLS");

            // Default trust managers: the platform's trusted certificates
            sc.init(null, null, null);

            ssf = sc.getSocketFactory();
        } catch (Exception e) { }

        // Null if any step above throws, because the exception is discarded.
        return ssf;
    }

    public class AcceptAllHostnameVerifier implements HostnameVerifier {

        @Override
        public boolean verify(String hostname, SSLSession session) {
            return true;
        }

    }

    public class TrustAllManager implements X509TrustManager {

        private X509Certificate[] acceptedChain;

        @Override
        public void checkClientTrusted(X509Certificate[] cert, String authType)
                throws CertificateException {
            if (acceptedChain == null) {
                acceptedChain = cert;
            }
        }

        @Override
        public void checkServerTrusted(X509Certificate[] cert, String authType)
                throws CertificateException {
            if (acceptedChain == null) {
                acceptedChain = cert;
            }
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return null;
        }

    }

}
