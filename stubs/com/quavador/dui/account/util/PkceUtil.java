/*
 * Stand-in for the speaker account SDK (com.quavador.dui.account.util): the PKCE code verifier and challenge
 * (RFC 7636, S256) and the parsing of a redirect's query.
 */
package com.quavador.dui.account.util;

import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;

public class PkceUtil {
    private static String verifier;

    /** The app's code verifier: made once, then the same for the challenge and for the code's exchange. */
    public static synchronized String generateVerifier() {
        if (verifier == null) {
            byte[] bytes = new byte[32];
            new SecureRandom().nextBytes(bytes);
            verifier = Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
        }
        return verifier;
    }

    public static String generateChallenge(String verifier) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(verifier.getBytes(StandardCharsets.US_ASCII));
            return Base64.encodeToString(hash, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** "a=1&b=2" as a Bundle of decoded strings. */
    public static Bundle parseQuery(String query) {
        Bundle values = new Bundle();
        if (query == null) return values;
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            values.putString(Uri.decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : Uri.decode(pair.substring(eq + 1)));
        }
        return values;
    }
}
