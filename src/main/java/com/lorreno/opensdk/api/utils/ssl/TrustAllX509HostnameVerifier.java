/*
 * Hostname checks that hand each host and session to the platform's default HttpsURLConnection
 * verifier, captured when the class loads, through one instance created lazily by the holder
 * class.
 */
package com.lorreno.opensdk.api.utils.ssl;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class TrustAllX509HostnameVerifier implements HostnameVerifier {

    private static final HostnameVerifier PLATFORM_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

    public static TrustAllX509HostnameVerifier getInstance() {
        return TrustAllX509HostnameVerifier.InstanceHolder.getInstance();
    }

    @Override
    public boolean verify(String hostname, SSLSession session) {
        // An exception from the platform verifier is printed and the initial false is returned, so
        // the host is rejected.
        boolean result = false;
        try {
            result = PLATFORM_VERIFIER.verify(hostname, session);
        }catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }

    public static class InstanceHolder {
        public static TrustAllX509HostnameVerifier instance = new TrustAllX509HostnameVerifier();

        public static TrustAllX509HostnameVerifier getInstance() {
            return InstanceHolder.instance;
        }
    }
}
