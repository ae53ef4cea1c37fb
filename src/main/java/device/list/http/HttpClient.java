/*
 * Sets up process-wide HTTPS defaults when the singleton is first built. Those defaults are a TLS
 * context whose trust manager delegates to the platform's default trust store, plus a hostname
 * verifier that delegates to the previous default. Redirect following is switched on globally.
 * `postJson` opens a connection through `openConnection2`, which percent-encodes the URL and
 * applies timeouts. It then sends a UTF-8 JSON body and returns the whole response as one string,
 * or null on any I/O failure.
 */
package device.list.http;

import android.net.Uri;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class HttpClient {
    public HttpClient() {
        // These calls change static defaults, so they affect every HttpsURLConnection the process
        // opens afterwards, not just this client's.
        try {
            HttpsURLConnection.setDefaultHostnameVerifier(new PlatformHostnameVerifier());
            // `trustManagers` is already set here even though it is declared further down, because
            // instance field initializers run before the constructor body.
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, trustManagers, new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
            HttpURLConnection.setFollowRedirects(true);
        } catch (KeyManagementException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    public static HttpClient instance = null;

    /**
     * The first call builds the instance and installs the global defaults. The lock makes only one
     * caller construct it when several arrive at once.
     */
    public static HttpClient getInstance() {
        if (instance == null) {
            synchronized (HttpClient.class) {
                if (instance == null) {
                    instance = new HttpClient();
                }
            }
        }
        return instance;
    }

    public TrustManager[] trustManagers = new TrustManager[]{new PlatformTrustManager()};

    // Checks certificates against the system's trusted authorities.
    public static class PlatformTrustManager implements X509TrustManager {
        /**
         * This is the first X509TrustManager returned by the default factory; null if none was
         * found or the factory failed.
         */
        private final X509TrustManager platformTrustManager;

        public PlatformTrustManager() {
            X509TrustManager found = null;
            try {
                TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                // Initializing with a null KeyStore makes the factory use the platform's default
                // set of trusted certificate authorities.
                factory.init((KeyStore) null);
                for (TrustManager manager : factory.getTrustManagers()) {
                    if (manager instanceof X509TrustManager) {
                        found = (X509TrustManager) manager;
                        break;
                    }
                }
            } catch (NoSuchAlgorithmException | KeyStoreException e) {
                e.printStackTrace();
            }
            platformTrustManager = found;
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            // With no platform manager every chain is rejected rather than accepted, so HTTPS
            // handshakes fail instead of skipping verification.
            if (platformTrustManager == null) {
                throw new CertificateException("No platform trust manager");
            }
            platformTrustManager.checkClientTrusted(chain, authType);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            if (platformTrustManager == null) {
                throw new CertificateException("No platform trust manager");
            }
            platformTrustManager.checkServerTrusted(chain, authType);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            if (platformTrustManager == null) {
                // With no platform manager there are no accepted issuers: this returns an empty
                // array rather than null.
                return new X509Certificate[0];
            }
            return platformTrustManager.getAcceptedIssuers();
        }
    }

    /**
     * Each new instance wraps whatever default verifier is current when it is created. A second
     * HttpClient would therefore delegate to the first one's wrapper, which still ends at the
     * platform verifier.
     */
    public static class PlatformHostnameVerifier implements HostnameVerifier {
        // Captured before this verifier replaces the process-wide default.
        private final HostnameVerifier platformVerifier = HttpsURLConnection.getDefaultHostnameVerifier();

        @Override
        public boolean verify(String paramString, SSLSession paramSSLSession) {
            return platformVerifier.verify(paramString, paramSSLSession);
        }
    }

    public HttpURLConnection openConnection2(String url) throws IOException {
        HttpURLConnection urlConnection = null;
        url = Uri.encode(url, "@#&=*+-_.,:!?()/~\'%");
        URL targetUrl = new URL(url);
        // `openConnection` does not contact the server yet; the request starts when a stream is
        // first requested.
        urlConnection = (HttpURLConnection) targetUrl
                .openConnection();
        // Connecting may take up to 5 seconds, and each read may wait up to 10 seconds for data.
        urlConnection.setConnectTimeout(5000);
        urlConnection.setReadTimeout(10000);
        return urlConnection;
    }

    public String postJson(String url, String mystring) {
        String result = null;
        OutputStream out = null;
        InputStream is = null;
        try {
            HttpURLConnection urlConnection = openConnection2(url);

            urlConnection.setRequestMethod("POST");
            urlConnection.setDoOutput(true);
            urlConnection.setDoInput(true);
            urlConnection.setUseCaches(false);

            urlConnection.setRequestProperty("Content-Type", "application/json;charset= UTF-8");
            // Asks the server to close the socket after this response, so the connection is not
            // kept for reuse.
            urlConnection.setRequestProperty("Connection", "close");
            // Requests an uncompressed body, so the stream can be decoded directly as UTF-8 text
            // with no decompression step.
            urlConnection.setRequestProperty("Accept-Encoding", "identity");

            // A null body still sends a POST, but with no request entity.
            if (mystring != null) {
                out = urlConnection.getOutputStream();
                DataOutputStream dos = new DataOutputStream(out);
                byte[] entityBytes = mystring.getBytes("UTF-8");
                dos.write(entityBytes);
                dos.flush();
                dos.close();
            }

            is = urlConnection.getInputStream();
            BufferedReader in = new BufferedReader(new InputStreamReader(
                    is, "UTF-8"));
            String line = null;
            StringBuffer buffer = new StringBuffer();
            // `readLine` drops line terminators, so a multi-line response is joined with no
            // separators; for example `{"a":1}\n{}` becomes `{"a":1}{}`.
            while ((line = in.readLine()) != null) {
                buffer.append(line);
            }
            result = buffer.toString();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // The result is null when any I/O step failed, and may be an empty string when the body
        // was empty.
        return result;
    }

}
