/*
 * Classifies file paths by extension: the static initializer registers each extension with a
 * numeric code and a label, findEntry looks a path's extension up, and the predicates test code
 * ranges, 21 to 25 for video and 31 to 35 for image. The maps are public and mutable, so later
 * register calls change every lookup.
 */
package app.ui.adapter;

import app.decode.StringDecoder;

import java.util.HashMap;

public class MediaFileTypes {

    /**
     * Extension to entry; keys must be upper case, since findEntry upper-cases before lookup.
     */
    public static HashMap<String, CodeEntry> entries;
    /**
     * Label to code, the reverse direction of entries.
     */
    public static HashMap<String, Integer> codesByName;

    static {
        StringDecoder.decode("");
        entries = new HashMap<>();
        codesByName = new HashMap<>();
        register(StringDecoder.decode(""), 1, StringDecoder.decode(""));
        register(StringDecoder.decode(""), 2, StringDecoder.decode(""));
        register(StringDecoder.decode(""), 3, StringDecoder.decode(""));
        register(StringDecoder.decode(""), 4, StringDecoder.decode(""));
        register(StringDecoder.decode(""), 5, StringDecoder.decode(""));
        register(StringDecoder.decode(""), 6, StringDecoder.decode(""));
        register(StringDecoder.decode(""), 7, StringDecoder.decode(""));
        // Several extensions share a code, e.g. three map to 11, so a code does not identify a
        // single extension.
        register(StringDecoder.decode(""), 11, StringDecoder.decode(""));
        register(StringDecoder.decode(""), 11, StringDecoder.decode(""));
        register(StringDecoder.decode(""), 11, StringDecoder.decode(""));
        register(StringDecoder.decode(""), 12, StringDecoder.decode(""));
        register(StringDecoder.decode(""), 13, StringDecoder.decode(""));
        register(StringDecoder.decode(""), 21, StringDecoder.decode(""));
        register(StringDecoder.decode(""), 22, StringDecoder.decode(""));
        register(StringDecoder.decode(""), 23, StringDecoder.decode(""));
        register(StringDecoder.decode(""), 23, StringDecoder.decode(""));
        register(StringDecoder.decode(""), 24, StringDecoder.decode(""));
        register(StringDecoder.decode(""), 24, StringDecoder.decode(""));
        register(StringDecoder.decode(""), 25, StringDecoder.decode(""));
        register(StringDecoder.decode(""), 31, StringDecoder.decode(""));
        register(StringDecoder.decode(""), 31, StringDecoder.decode(""));
        register(StringDecoder.decode(""), 32, StringDecoder.decode(""));
        register(StringDecoder.decode(""), 33, StringDecoder.decode(""));
        register(StringDecoder.decode(""), 34, StringDecoder.decode(""));
        register(StringDecoder.decode(""), 35, StringDecoder.decode(""));
        register(StringDecoder.decode(""), 41, StringDecoder.decode(""));
        register(StringDecoder.decode(""), 42, StringDecoder.decode(""));
        register(StringDecoder.decode(""), 43, StringDecoder.decode(""));

        StringBuilder keyBuilder = new StringBuilder();
        for (String key : entries.keySet()) {
            if (keyBuilder.length() > 0) {
                keyBuilder.append(',');
            }
            keyBuilder.append(key);
        }
        keyBuilder.toString();
    }

    // Looks up the entry by the upper-cased part after the last separator
    public static CodeEntry findEntry(String path) {
        // A null path throws NullPointerException here.
        int dotIndex = path.lastIndexOf(StringDecoder.decode(""));
        if (dotIndex < 0) {
            return null;
        }
        // A separator at the very end gives an empty key; with several separators only the text
        // after the last one counts.
        return entries.get(path.substring(dotIndex + 1).toUpperCase());
    }

    public static void register(String extension, int value, String label) {
        entries.put(extension, new CodeEntry(value, label));
        // A repeated extension replaces its entry and a repeated label replaces its code, the
        // later call winning.
        codesByName.put(label, Integer.valueOf(value));
    }

    public static boolean isImageFile(String path) {
        CodeEntry entry = findEntry(path);
        // Bounds are inclusive: code 33 counts as an image, 41 does not, and an unknown extension
        // gives false.
        return entry != null && entry.code >= 31 && entry.code <= 35;
    }

    public static boolean isVideoFile(String path) {
        CodeEntry entry = findEntry(path);
        return entry != null && entry.code >= 21 && entry.code <= 25;
    }

    /**
     * Holds the numeric code of one registered extension.
     */
    public static class CodeEntry {
        public int code;

        public CodeEntry(int code, String name) {
            this.code = code;
        }
    }
}
