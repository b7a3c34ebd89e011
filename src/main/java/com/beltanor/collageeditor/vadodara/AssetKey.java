package com.beltanor.collageeditor.vadodara;

import android.content.Context;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Derives the 256-bit key that the frame assets are read with and stores it as the preference text.
 */
public class AssetKey {
    public static void CIPHER_TO_DHKEY_AGREEMENT_256BIT_KEYGENERATOR(String seed, String mode, Context context) throws NoSuchAlgorithmException {
        byte[] key = MessageDigest.getInstance("SHA-256").digest((seed + mode).getBytes(StandardCharsets.UTF_8));
        new AppPreferences(context).setText(Base64.encodeToString(key, Base64.NO_WRAP));
    }
}
