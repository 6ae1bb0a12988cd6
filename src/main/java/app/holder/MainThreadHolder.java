/*
 * Holds a shared instance field; constructing one creates a main-looper Handler and keeps no
 * reference to it.
 */
package app.holder;

import android.os.Handler;
import android.os.Looper;

import app.decode.StringDecoder;

public class MainThreadHolder {

    public static volatile MainThreadHolder instance;

    static {
        StringDecoder.decode("OA8JADUPERED");
    }

    public MainThreadHolder() {
        new Handler(Looper.getMainLooper());
    }

}
