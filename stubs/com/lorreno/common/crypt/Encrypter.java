/*
 * Stand-in for the camera open SDK's stream key encrypter (com.lorreno.common.crypt, native, not served): derives a
 * key from a password digest, here the SHA-256 of it in hex, written into the caller's buffer.
 */
package com.lorreno.common.crypt;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class Encrypter {
    boolean ready;

    public void initEncrypter(int type) {
        ready = true;
    }

    public boolean computeSecretKey(String pass, byte[] out, int[] len) {
        if (!ready || pass == null) return false;
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(pass.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            byte[] key = sb.toString().getBytes(StandardCharsets.UTF_8);
            if (key.length > len[0] || key.length > out.length) return false;
            System.arraycopy(key, 0, out, 0, key.length);
            len[0] = key.length;
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public void destroyEncrypter() {
        ready = false;
    }
}
