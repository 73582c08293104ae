/*
 * Provides a reusable Guava MD5 function that turns a string into hex, and a factory that returns
 * a ready Cipher for a transformation and a password. PassportItemModel's encoder gets its cipher
 * from that factory.
 */
package com.sohu.passport.utils;

import com.google.common.base.Charsets;
import com.google.common.base.Function;
import com.google.common.hash.HashFunction;
import com.google.common.hash.Hasher;
import com.google.common.hash.Hashing;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public class EncodeUtils
{
    /**
     * Gives the 32-character lowercase hex MD5 of the UTF-8 bytes, or null for null input; each
     * call takes a new Hasher.
     */
    public static final Function<String, String> md5 = new Function<String, String>()
    {
        HashFunction hashFunction = Hashing.md5();

        @Override
        public
        @NullableDecl
        String apply(@NullableDecl String input)
        {
            if (input == null)
            {
                return null;
            }
            Hasher hasher = hashFunction.newHasher();
            return hasher.putString(input, Charsets.UTF_8).hash().toString();
        }
    };


    public static Cipher cipher(String mode, String password, int opmode)
    {
        // The full transformation string is used as the key's algorithm name; for AES the UTF-8
        // password must be 16, 24 or 32 bytes.
        SecretKeySpec key = new SecretKeySpec(password.getBytes(Charsets.UTF_8), mode);
        try
        {
            Cipher cipher = Cipher.getInstance(mode);
            cipher.init(opmode, key);
            return cipher;
        }
        catch (Exception ignored)
        {
            // An unsupported transformation or a bad key length yields null, not an exception, so
            // callers must check.
            return null;
        }
    }
}
