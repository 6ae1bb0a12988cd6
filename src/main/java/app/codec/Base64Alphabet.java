/*
 * Builds two 256-entry decode tables once, at class load; the two alphabets differ only in their
 * last two letters.
 */
package app.codec;

import java.util.Arrays;

/** Base64 decode tables for CommonUtils.decodeBase64: a letter's 6-bit value, -2 for '=', -1 for any other byte. */
public final class Base64Alphabet {

    public static final int[] STANDARD = table("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/");

    public static final int[] URL_SAFE = table("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_");

    private Base64Alphabet() {
    }

    private static int[] table(String letters) {
        int[] table = new int[256];
        Arrays.fill(table, -1);
        for (int i = 0; i < letters.length(); i++) {
            // A letter's position becomes its value, so 'A' maps to 0, 'b' to 27 and '/' in
            // STANDARD to 63.
            table[letters.charAt(i)] = i;
        }
        table['='] = -2;
        return table;
    }
}
