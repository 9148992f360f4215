/*
 * Returns an uppercase hexadecimal MD5 digest of the device's Android ID, read from secure
 * settings. The result is null when the MD5 algorithm cannot be obtained.
 */
package com.belrarix.ads;

import android.content.Context;
import android.provider.Settings;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DeviceIdHasher {

    /**
     * Method returns the upper-case md5 hash of the android id, or null if MD5 is unavailable
     *
     * @param context
     * @return String
     */
    public static String getHashedAndroidId(Context context) {
        String result = null;
        try {
            String androidId = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(androidId.getBytes());
            byte[] digest = md.digest();
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xFF turns a signed byte into 0..255, so byte -1 becomes "ff"
                // rather than a negative value.
                StringBuilder hex = new StringBuilder(Integer.toHexString(b & 0xFF));
                // Pads single-digit values, so 0x0A gives "a" and becomes "0a"; every byte yields
                // exactly two characters.
                while (hex.length() < 2)
                    hex.insert(0, "0");
                sb.append(hex);
            }
            // MD5 yields 16 bytes, so the result is always 32 uppercase hex characters.
            result = sb.toString().toUpperCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return result;
    }
}
