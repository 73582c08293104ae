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

        public HashFunction hashFn = Hashing.w();

        @Override
        public String apply(String s) {
            return s == null ? null : hashFn.newHasher()
                    .putString(s, Charsets.c)
                    .hash().toString();
        }
    };

    public static Cipher createCipher(String transformation, String key, int operateMode) {
        SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(Charsets.c), transformation);
        try {
            Cipher cipher = Cipher.getInstance(transformation);
            cipher.init(operateMode, keySpec);
            return cipher;
        } catch (Exception e) {
            return null;
        }
    }

}
