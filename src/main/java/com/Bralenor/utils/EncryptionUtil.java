/*
 * Encrypts and decrypts stored strings with AES keys that KeyStoreManager keeps under two aliases.
 * encryptValue always uses the GCM cipher with the new alias. decryptValue uses that pair only for
 * text holding a JSON object whose "version" is "v2", and otherwise falls back to the CBC cipher
 * with the old alias.
 */
package com.Bralenor.utils;

import android.content.Context;

import com.Bralenor.encryption.CryptoConfig;
import com.Bralenor.encryption.KeyCipher;
import com.Bralenor.encryption.KeyStoreManager;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.SecretKey;

public class EncryptionUtil {

    public static String decryptValue(Context context,String encrypted, Boolean isStoreAgain,String key)
    {
        if(encrypted != null) {
            try {
                String cleaned = encrypted.trim();
                // values in the JSON "v2" format are decrypted with the new key alias
                Pattern versionPattern = Pattern.compile("\\{[^}]*\"version\"\\s*:\\s*\"v2\"[^}]*\\}");
                Matcher matcher = versionPattern.matcher(cleaned);
                if (matcher.find()) {
                    return (new KeyCipher(CryptoConfig.gcmTransformation).decryptJson(encrypted,getSecretKey(context,true)));
                } else {
                    String decrypted = (new KeyCipher(CryptoConfig.cbcTransformation)).decrypt(encrypted,getSecretKey(context,false));
                    // Only text in the older CBC form is written back, and only when the caller
                    // asks for it and gives a non-empty key.
                    if(isStoreAgain && StringUtils.isNotEmpty(key)){
                        // store the decrypted value again under the same key
                        DominosPreferences.getShared().putString(key, decrypted);
                    }
                    return decrypted;
                }
            } catch (Exception ex) {
                // Any exception in either branch is printed and turns into null, as does a null
                // input.
                ex.printStackTrace();
                return  null;
            }
        }
        return null;
    }

    public static String encryptValue(Context context,String value)
    {
        return  (new KeyCipher(CryptoConfig.gcmTransformation)).encrypt(value,getSecretKey(context,true));
    }


    public static SecretKey getSecretKey(Context context,Boolean isNewAlias) {
        KeyStoreManager keyStoreManager = new KeyStoreManager(context);
        String keyAlias = isNewAlias ? "DoMiNoS_alias_new" : "DoMiNoS_alias";
        if (!keyStoreManager.containsKey(keyAlias)) {
            if(isNewAlias)
            {
                // A missing alias gets a new key on first use: GCM without padding for the new
                // alias, CBC with PKCS7 padding for the old one.
                return keyStoreManager.createAesKey(keyAlias, null, "GCM", "NoPadding");
            }
            else{
                return keyStoreManager.createAesKey(keyAlias, null, "CBC", "PKCS7Padding");
            }
        } else {
            return keyStoreManager.getKey(keyAlias, null);
        }
    }
}
