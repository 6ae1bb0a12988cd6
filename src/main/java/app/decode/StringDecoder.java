/*
 * Turns an encoded constant into text: the Base64 bytes are decrypted by StringCipher with a fixed
 * key and read as UTF-8.
 */
package app.decode;

import app.codec.cipher.StringCipher;
import app.util.CommonUtils;

import java.io.UnsupportedEncodingException;

public final class StringDecoder {
    public static final StringCipher cipher = new StringCipher();

    public static String decode(String str) {

        try {
            // Flag 2 lacks the URL_SAFE bit, so the standard alphabet is used; the catch falls
            // back to the platform default charset.
            return new String(StringCipher.decrypt(CommonUtils.decodeBase64(str, 2), "hnjkvgtr"), "utf-8");
        } catch (UnsupportedEncodingException e) {
            return new String(StringCipher.decrypt(CommonUtils.decodeBase64(str, 2), "hnjkvgtr"));
        }
    }

}
