/*
 * Decodes a key once, when the class is first loaded, and keeps it in decodedKey.
 */
package app.ui.adapter;

import app.decode.StringDecoder;

public class ApiKeys {
    public static String decodedKey;

    static {
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        decodedKey = StringDecoder.decode("");
    }
}
