package com.sohu.infonews.standin;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Stand-in for the app's native library "GNaviMapex" (com.sohu.commonLib.location.SohuLocationUtil),
 * which the tree does not hold and which cannot be had here: Robolectric, the app's host, binds the
 * class's native methods to this shadow (robolectric.properties names it), in place of loading the
 * library. Only the methods that the program calls: signing (a), the check of a pinned certificate's
 * modulus (b), the device id's one-way encoding (c), the key (e) and the status that DeviceUtil reads
 * as an emulator sign (f). The signature is a SHA-256 of what is signed, which the stand-in servers
 * do not check; no key of the real library is known or made.
 */
@Implements(className = "com.sohu.commonLib.location.SohuLocationUtil", isInAndroidSdk = false)
public class ShadowSohuLocationUtil {
    private static final int MIN_MODULUS_HEX_DIGITS = 512;

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected static String a(String origin, int signType, String appId) {
        return sha256(signType + ":" + appId + ":" + origin);
    }

    /** A modulus of a 2048-bit or longer RSA key, written in hex, passes. */
    @Implementation
    protected static boolean b(String value) {
        return value.length() >= MIN_MODULUS_HEX_DIGITS && value.matches("[0-9a-fA-F]+");
    }

    @Implementation
    protected static String c(String curDid) {
        return sha256(curDid);
    }

    @Implementation
    protected static String e() {
        return "standin";
    }

    @Implementation
    protected static int f() {
        return 0;
    }

    private static String sha256(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
