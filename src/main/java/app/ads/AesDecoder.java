/*
 * Decrypts a hex string with AES in ECB mode with PKCS5 padding, under a key built in code. The
 * hex text is first parsed into bytes, then passed to a Cipher in decrypt mode. The plaintext is
 * returned as a String in the platform default charset.
 */
package app.ads;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class AesDecoder {
    public static String decrypt(String patternStr) {

        byte[] resultByte = null;

        // 字串到byte[]
        byte[] patternByte = null;
        if (patternStr.length() < 1) {
            patternByte = null;
        } else {
            // Each pair of hex digits becomes one byte, high digit times 16 plus low, so "a1"
            // gives 161, stored as -95. With an odd length the final digit is ignored, and a
            // non-hex digit throws NumberFormatException out of the method.
            patternByte = new byte[patternStr.length() / 2];
            for (int i = 0; i < patternStr.length() / 2; i++) {
                int high = Integer.parseInt(
                        patternStr.substring(i * 2, i * 2 + 1), 16);
                int low = Integer.parseInt(
                        patternStr.substring(i * 2 + 1, i * 2 + 2), 16);
                patternByte[i] = (byte) (high * 16 + low);
            }
        }

        String keyStr = new StringBuilder()
                .append("YOUR")
                .append("_AES")
                .append("_KEY")
                .append("_16B")
                .toString();
        try {

            // byte[]型key
            byte[] keyByte = null;
            // The key bytes use the platform default charset; AES accepts only 16, 24 or 32 byte
            // keys, otherwise init throws InvalidKeyException.
            keyByte = (keyStr != null) ? keyStr.getBytes() : new byte[24];

            SecretKeySpec keySpec = new SecretKeySpec(keyByte, "AES");

            Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");

            c.init(Cipher.DECRYPT_MODE, keySpec);

            resultByte = c.doFinal(patternByte);

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        }

        return new String(resultByte);

    }
}
