/*
 * Creates and looks up secret keys, choosing storage by API level. Below 23, keys are generated in
 * software and saved in a password-protected keystore file in the app's files directory. From 23
 * on, they are generated in AndroidKeyStore under their alias. The file store is loaded once and
 * cached, while AndroidKeyStore is reloaded on every access. Failures are logged and reported as
 * null keys or false.
 */
package com.Bralenor.encryption;

import android.annotation.TargetApi;
import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

public class KeyStoreManager extends CryptoBase {
    /**
     * Protects the keystore file as a whole; each entry also uses the password from its KeyProps.
     */
    private static final char[] DEFAULT_PASSWORD = "KEYSTORE_PASSWORD_PLACEHOLDER".toCharArray();
    private KeyStore androidKeyStore;
    private final Context context;
    private KeyStore defaultKeyStore;
    private final File keyStoreFile;
    private char[] keyStorePassword = DEFAULT_PASSWORD;
    /**
     * Read once by the constructor; changing it later does not change keyStoreFile.
     */
    private String keyStoreFileName = "keystore";

    public KeyStoreManager(Context context) {
        this.context = context;
        this.keyStoreFile = new File(context.getFilesDir(), this.keyStoreFileName);
    }

    private KeyStore getAndroidKeyStore() throws KeyStoreException, CertificateException, NoSuchAlgorithmException, IOException {
        if (this.androidKeyStore == null) {
            this.androidKeyStore = KeyStore.getInstance("AndroidKeyStore");
        }
        // load(null) runs on every call, not only when the instance is first created.
        this.androidKeyStore.load(null);
        return this.androidKeyStore;
    }

    private KeyStore getDefaultKeyStore() throws KeyStoreException, CertificateException, NoSuchAlgorithmException, IOException {
        if (this.defaultKeyStore == null) {
            this.defaultKeyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Without a file the store starts empty in memory; generateAndStoreKey writes the
            // file.
            if (!this.keyStoreFile.exists()) {
                this.defaultKeyStore.load(null);
            } else {
                FileInputStream in = new FileInputStream(this.keyStoreFile);
                try {
                    this.defaultKeyStore.load(in, this.keyStorePassword);
                } finally {
                    in.close();
                }
            }
        }
        return this.defaultKeyStore;
    }

    private SecretKey generateSoftwareKey(KeyProps props) throws NoSuchAlgorithmException {
        KeyGenerator keyGenerator = KeyGenerator.getInstance(props.algorithm);
        keyGenerator.init(props.keySize);
        return keyGenerator.generateKey();
    }

    @TargetApi(23)
    private SecretKey generateHardwareKey(KeyProps props) {
        try {
            KeyGenerator keyGenerator = KeyGenerator.getInstance(props.algorithm, "AndroidKeyStore");
            keyGenerator.init(buildKeySpec(props));
            return keyGenerator.generateKey();
        } catch (NoSuchAlgorithmException | InvalidAlgorithmParameterException | NoSuchProviderException e) {
            logError(e);
            return null;
        }
    }

    // Generates a key in software and persists it in the file-backed keystore
    private SecretKey generateAndStoreKey(KeyProps props) {
        try {
            SecretKey key = generateSoftwareKey(props);
            KeyStore.SecretKeyEntry entry = new KeyStore.SecretKeyEntry(key);
            KeyStore keyStore = getDefaultKeyStore();
            // The entry uses the caller's KeyProps password, while the file uses keyStorePassword.
            // getKey must receive that same entry password to read the key back.
            keyStore.setEntry(props.alias, entry, new KeyStore.PasswordProtection(props.password));
            // The whole cached store, earlier entries included, is rewritten to the file after
            // each new key.
            FileOutputStream out = new FileOutputStream(this.keyStoreFile);
            try {
                keyStore.store(out, this.keyStorePassword);
            } finally {
                out.close();
            }
            return key;
        } catch (NoSuchAlgorithmException | IOException | KeyStoreException | CertificateException e) {
            logError(e);
            return null;
        }
    }

    private SecretKey loadAndroidKey(String alias) {
        try {
            // AndroidKeyStore keys take no password, so null is passed.
            return (SecretKey) getAndroidKeyStore().getKey(alias, null);
        } catch (KeyStoreException | IOException | CertificateException | NoSuchAlgorithmException | UnrecoverableEntryException e) {
            logError(e);
            return null;
        }
    }

    private SecretKey loadKey(String alias, char[] password) {
        try {
            return (SecretKey) getDefaultKeyStore().getKey(alias, password);
        } catch (KeyStoreException | IOException | CertificateException | NoSuchAlgorithmException | UnrecoverableEntryException e) {
            logError(e);
            return null;
        }
    }

    private boolean hasKey(String alias, KeyStore keyStore) throws KeyStoreException {
        // A null store, or an alias holding only a certificate, gives false.
        return keyStore != null && keyStore.isKeyEntry(alias);
    }

    @TargetApi(23)
    private KeyGenParameterSpec buildKeySpec(KeyProps props) throws NoSuchAlgorithmException {
        // Purposes 1 | 2 are encrypt and decrypt. Block mode and padding come from KeyProps and
        // must match the transformation later used with the key.
        return new KeyGenParameterSpec.Builder(props.alias, 1 | 2).setKeySize(props.keySize).setBlockModes(props.blockMode).setEncryptionPaddings(props.padding).build();
    }

    public SecretKey createKey(KeyProps props) {
        // Below API 23 the key goes into the file store; from 23 on, AndroidKeyStore keeps it
        // under props.alias.
        if (CryptoSdkChecks.isBelowApi23()) {
            return generateAndStoreKey(props);
        }
        return generateHardwareKey(props);
    }

    public SecretKey createAesKey(String alias, char[] password, String blockMode, String padding) {
        // Fixes AES at 256 bits; the password only matters on the file-store path.
        return createKey(new KeyProps.Builder().alias(alias).password(password).keySize(256).algorithm("AES").blockMode(blockMode).padding(padding).build());
    }

    public SecretKey getKey(String alias, char[] password) {
        // Follows the same API split as createKey; from 23 on the password is ignored.
        if (CryptoSdkChecks.isBelowApi23()) {
            return loadKey(alias, password);
        }
        return loadAndroidKey(alias);
    }

    /**
     * Below API 18 only the file store is checked, and from 23 on only AndroidKeyStore. From 18 to
     * 22, AndroidKeyStore is checked first, then the file store. A thrown exception is logged and
     * false is returned, because contains becomes true only on a path that has already returned.
     */
    public boolean containsKey(String alias) {
        boolean contains = false;
        Exception e = null;
        try {
            if (CryptoSdkChecks.isBelowApi18()) {
                return hasKey(alias, getDefaultKeyStore());
            }
            if (!CryptoSdkChecks.isBelowApi23()) {
                return hasKey(alias, getAndroidKeyStore());
            }
            contains = hasKey(alias, getAndroidKeyStore());
            if (!contains) {
                return hasKey(alias, getDefaultKeyStore());
            }
            return contains;
        } catch (KeyStoreException | IOException | NoSuchAlgorithmException | CertificateException keyStoreException) {
            e = keyStoreException;
        }
        logError(e);
        return contains;
    }
}
