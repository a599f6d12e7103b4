// Part of the stand-in for the app's backend (stubs/server): the two encrypted data formats.
package stubserver;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import garvidor.companyapp.training.BuildConfig;

/**
 * The formats the app reads: file links are AES/CBC/PKCS5Padding tokens (key_token, Base64), media
 * files are AES/CTR/NoPadding (key_file) from byte 0; both with the IV of sixteen ASCII '0's.
 */
public final class Crypto {
    private static final byte[] IV = "0000000000000000".getBytes(StandardCharsets.US_ASCII);

    private Crypto() {
    }

    /** The token the app decrypts back into a path relative to file_url. */
    public static String linkToken(String relativePath) {
        try {
            Cipher cipher = cipher("AES/CBC/PKCS5Padding", Cipher.ENCRYPT_MODE, BuildConfig.key_token);
            return Base64.getEncoder().encodeToString(cipher.doFinal(relativePath.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The reverse of linkToken (for checks). */
    public static String openLink(String token) {
        try {
            Cipher cipher = cipher("AES/CBC/PKCS5Padding", Cipher.DECRYPT_MODE, BuildConfig.key_token);
            return new String(cipher.doFinal(Base64.getMimeDecoder().decode(token)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A media file as stored by the app: the same length as plain, AES/CTR from byte 0. */
    public static byte[] encryptFile(byte[] plain) {
        try {
            return cipher("AES/CTR/NoPadding", Cipher.ENCRYPT_MODE, BuildConfig.key_file).doFinal(plain);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Cipher cipher(String transformation, int mode, String key) throws Exception {
        Cipher cipher = Cipher.getInstance(transformation);
        cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"), new IvParameterSpec(IV));
        return cipher;
    }
}
