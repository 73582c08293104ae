/*
 * Provides one shared string hash, the lowercase hex MD5 digest of a string's UTF-8 bytes, which
 * other classes use for preference names, nonces and request signatures. It also has a helper that
 * builds an initialized Cipher from a transformation name and a text key.
 */
package app.crypto;

import com.google.common.base.Charsets;
import com.google.common.base.Function;
import com.google.common.hash.HashFunction;
import com.google.common.hash.Hashing;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtils {
    @SuppressWarnings({"deprecation", "UnstableApiUsage"})
    public static final Function<String, String> hashFunction = new Function<String, String>() {

        public HashFunction hashFn = Hashing.md5();

        @Override
        public String apply(String s) {
            // A null input passes through as null without hashing; any other string, empty
            // included, yields a 32-character hex digest.
            return s == null ? null : hashFn.newHasher()
                    .putString(s, Charsets.UTF_8)
                    .hash().toString();
        }
    };

    /**
     * Encodes a secret (password, biometric certificate) before it is sent; the server compares the
     * same hash, so the raw value never leaves the device.
     */
    public static final Function<String, String> ENCODER = hashFunction;

    /**
     * The transformation string also serves as the key's algorithm name, and the key is the UTF-8
     * bytes of the text. A failure in lookup or init returns null, so callers must check the
     * result. A null key throws before the try is reached.
     */
    public static Cipher createCipher(String transformation, String key, int operateMode) {
        SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(Charsets.UTF_8), transformation);
        try {
            Cipher cipher = Cipher.getInstance(transformation);
            cipher.init(operateMode, keySpec);
            return cipher;
        } catch (Exception e) {
            return null;
        }
    }

}
