/*
 * Checks that AesDecoder.decrypt takes lowercase hex of AES/ECB/PKCS5 cipher text made under the
 * key below and returns the UTF-8 text, and that a non-hex digit is rejected.
 */
package app.ads;

import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;

public class AesDecoderTest {

    @Test
    public void decryptsHexOfItsKeysCipherText() throws Exception {
        String text = "1 USD = 31.5 TWD";
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE,
                new SecretKeySpec("YOUR_AES_KEY_16B".getBytes(StandardCharsets.UTF_8), "AES"));
        StringBuilder hex = new StringBuilder();
        for (byte b : cipher.doFinal(text.getBytes(StandardCharsets.UTF_8))) {
            // Two lowercase hex digits per byte, zero-padded, so a negative byte such as -1 gives
            // ff.
            hex.append(String.format("%02x", b));
        }
        assertEquals(text, AesDecoder.decrypt(hex.toString()));
    }

    @Test(expected = NumberFormatException.class)
    public void nonHexDigitThrows() {
        // The letter g is not a hex digit.
        AesDecoder.decrypt("0g");
    }
}
