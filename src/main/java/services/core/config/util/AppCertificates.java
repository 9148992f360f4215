package services.core.config.util;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * What the SDKs send to their servers to name the calling app: a hash of its package name (the
 * User-Agent) and the SHA-1 of its signing certificate (X-Android-Cert).
 */
public final class AppCertificates {

    private AppCertificates() {
    }

    public static String getUserAgent(String packageName) {
        return hex(digest("SHA-256", packageName.getBytes(StandardCharsets.UTF_8)));
    }

    /** The SHA-1 of the app's first signing certificate in upper-case hex, or "" when it has none. */
    @SuppressWarnings("deprecation")
    public static String getCertificate(PackageManager packageManager, String packageName) {
        try {
            PackageInfo info = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            if (signatures == null || signatures.length == 0) {
                return "";
            }
            return hex(digest("SHA-1", signatures[0].toByteArray()));
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    private static byte[] digest(String algorithm, byte[] data) {
        try {
            return MessageDigest.getInstance(algorithm).digest(data);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02X", b));
        }
        return sb.toString();
    }
}
