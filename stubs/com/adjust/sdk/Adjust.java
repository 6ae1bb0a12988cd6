// Stand-in for the Adjust SDK (ad attribution, not served here): each tracked event is logged, nothing is sent.
package com.adjust.sdk;

import android.util.Log;

public class Adjust {

    public static void trackEvent(AdjustEvent event) {
        Log.i("Adjust", "event " + event.eventToken + " " + event.callbackParameters
                + (event.revenue == null ? "" : " revenue " + event.revenue + " " + event.currency)
                + (event.orderId == null ? "" : " order " + event.orderId));
    }
}
