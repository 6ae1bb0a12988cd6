/*
 * decrypt never reads its key and returns the same array it was given, not a copy.
 */
package app.codec.cipher;

/**
 * The cipher behind StringDecoder. The SDK's strings are hidden on purpose and stay so:
 * this hands its input back unchanged (no working decoder).
 */
public class StringCipher {

    public static byte[] decrypt(byte[] data, String key) {
        return data;
    }
}
