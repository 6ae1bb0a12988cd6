/*
 * Sends analytics events to Adjust and Facebook App Events, attaching identifiers read from
 * UserInfoEntity and AppConfig such as uid, server code, role id and, for some events, role level
 * or the app key. Callers obtain the shared instance through getInstance and call one method per
 * tracked action. Each call builds a fresh AdjustEvent or Facebook Bundle and submits it at once,
 * so no state survives between calls apart from the singleton itself. addEvent sends a name either
 * to Adjust alone or to both services, and purchaseEvent sends one amount to both.
 */
package com.telsalin.sdk.event;

import app.decode.StringDecoder;
import app.model2.AppConfig;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.facebook.appevents.AppEventsLogger;
import com.telsalin.sdk.model.UserInfoEntity;

import java.math.BigDecimal;
import java.util.Currency;

public class Event {

    /**
     * Created lazily by getInstance and then reused; nothing in this class resets it.
     */
    private static Event sInstance;

    /**
     * Logs a Facebook purchase with user identifiers in the parameter bundle. A null or empty
     * amount returns before any logging. A non-numeric amount makes the BigDecimal constructor
     * throw NumberFormatException, so nothing is logged. For example, "4.99" becomes BigDecimal
     * 4.99, paired with the decoded currency code.
     */
    private void fbPurchase(Context context, String amount) {
        if (TextUtils.isEmpty(amount)) {
            return;
        }
        AppEventsLogger newLogger = AppEventsLogger.newLogger(context);
        Bundle bundle = new Bundle();
        bundle.putString(StringDecoder.decode(""), UserInfoEntity.getUid());
        bundle.putString(StringDecoder.decode(""), StringDecoder.decode(""));
        bundle.putString(StringDecoder.decode(""), UserInfoEntity.getServerCode());
        bundle.putString(StringDecoder.decode(""), UserInfoEntity.getRoleId());
        bundle.putString(StringDecoder.decode(""), AppConfig.appKey);
        newLogger.logPurchase(new BigDecimal(amount), Currency.getInstance(StringDecoder.decode("")), bundle);
        Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
    }

    public void adAddToCart(Context context) {
        AdjustEvent adjustEvent = new AdjustEvent(StringDecoder.decode(""));
        adjustEvent.addCallbackParameter(StringDecoder.decode(""), UserInfoEntity.getUid());
        adjustEvent.addCallbackParameter(StringDecoder.decode(""), UserInfoEntity.getServerCode());
        adjustEvent.addCallbackParameter(StringDecoder.decode(""), UserInfoEntity.getRoleId());
        adjustEvent.addCallbackParameter(StringDecoder.decode(""), AppConfig.appKey);
        Adjust.trackEvent(adjustEvent);
    }

    /**
     * Reports revenue to Adjust and uses the app key as the order id. A null or empty amount
     * returns early, and Double.parseDouble throws NumberFormatException on text that is not a
     * number.
     */
    public void adPurchase(Context context, String amount) {
        if (TextUtils.isEmpty(amount)) {
            return;
        }
        AdjustEvent adjustEvent = new AdjustEvent(StringDecoder.decode(""));
        adjustEvent.setRevenue(Double.parseDouble(amount), StringDecoder.decode(""));
        adjustEvent.setOrderId(AppConfig.appKey);
        Adjust.trackEvent(adjustEvent);
    }

    /**
     * Tracks an Adjust event under whatever token the caller passes. Unlike the fixed-event
     * methods, it checks each identifier with TextUtils.isEmpty and substitutes an empty string
     * when the value is null or empty, so no null reaches addCallbackParameter.
     */
    public void event(String eventName) {
        Log.e(StringDecoder.decode(""), StringDecoder.decode("") + eventName);
        AdjustEvent adjustEvent = new AdjustEvent(eventName);
        adjustEvent.addCallbackParameter(StringDecoder.decode(""), !TextUtils.isEmpty(UserInfoEntity.getUid()) ? UserInfoEntity.getUid() : "");
        adjustEvent.addCallbackParameter(StringDecoder.decode(""), !TextUtils.isEmpty(UserInfoEntity.getServerCode()) ? UserInfoEntity.getServerCode() : "");
        adjustEvent.addCallbackParameter(StringDecoder.decode(""), !TextUtils.isEmpty(UserInfoEntity.getRoleId()) ? UserInfoEntity.getRoleId() : "");
        adjustEvent.addCallbackParameter(StringDecoder.decode(""), !TextUtils.isEmpty(UserInfoEntity.getRoleLevel()) ? UserInfoEntity.getRoleLevel() : "");
        adjustEvent.addCallbackParameter(StringDecoder.decode(""), !TextUtils.isEmpty(AppConfig.appKey) ? AppConfig.appKey : "");
        Adjust.trackEvent(adjustEvent);
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static Event getInstance() {
        if (sInstance == null) {
            sInstance = new Event();
        }
        return sInstance;
    }

    /**
     * This method and adRegister also send role level, which adRoleLogin and loginSuccess do not.
     * None of these four sends the app key.
     */
    public void adLevel(Context context) {
        AdjustEvent adjustEvent = new AdjustEvent(StringDecoder.decode(""));
        adjustEvent.addCallbackParameter(StringDecoder.decode(""), UserInfoEntity.getUid());
        adjustEvent.addCallbackParameter(StringDecoder.decode(""), UserInfoEntity.getServerCode());
        adjustEvent.addCallbackParameter(StringDecoder.decode(""), UserInfoEntity.getRoleId());
        adjustEvent.addCallbackParameter(StringDecoder.decode(""), UserInfoEntity.getRoleLevel());
        Adjust.trackEvent(adjustEvent);
    }

    public void adRegister(Context context) {
        AdjustEvent adjustEvent = new AdjustEvent(StringDecoder.decode(""));
        adjustEvent.addCallbackParameter(StringDecoder.decode(""), UserInfoEntity.getUid());
        adjustEvent.addCallbackParameter(StringDecoder.decode(""), UserInfoEntity.getServerCode());
        adjustEvent.addCallbackParameter(StringDecoder.decode(""), UserInfoEntity.getRoleId());
        adjustEvent.addCallbackParameter(StringDecoder.decode(""), UserInfoEntity.getRoleLevel());
        Adjust.trackEvent(adjustEvent);
    }

    public void adRoleLogin(Context context) {
        AdjustEvent adjustEvent = new AdjustEvent(StringDecoder.decode(""));
        adjustEvent.addCallbackParameter(StringDecoder.decode(""), UserInfoEntity.getUid());
        adjustEvent.addCallbackParameter(StringDecoder.decode(""), UserInfoEntity.getServerCode());
        adjustEvent.addCallbackParameter(StringDecoder.decode(""), UserInfoEntity.getRoleId());
        Adjust.trackEvent(adjustEvent);
    }

    public void adTutorialComplete(Context context) {
        AdjustEvent adjustEvent = new AdjustEvent(StringDecoder.decode(""));
        adjustEvent.addCallbackParameter(StringDecoder.decode(""), UserInfoEntity.getUid());
        adjustEvent.addCallbackParameter(StringDecoder.decode(""), UserInfoEntity.getServerCode());
        adjustEvent.addCallbackParameter(StringDecoder.decode(""), UserInfoEntity.getRoleId());
        Adjust.trackEvent(adjustEvent);
    }

    /**
     * Maps a name to one of three known events by comparing its String.hashCode against fixed
     * constants. A match is then confirmed with equals, because different strings can share a
     * hash. A known name is tracked in Adjust under its mapped name and sent to Facebook under the
     * original name with the prepared bundle. Any other name goes only to event with the raw name,
     * and the bundle is dropped.
     */
    public void addEvent(Context context, String eventName) {
        Bundle bundle = new Bundle();
        bundle.putString(StringDecoder.decode(""), StringDecoder.decode(""));
        // 65535 is the largest char value and marks "no match". It stays in place when the hash
        // equals none of the constants or the equals check fails, which leads to the final else
        // branch below.
        char eventIndex = 65535;
        int hashCode = eventName.hashCode();
        if (hashCode != -2128973104) {
            if (hashCode != 1295720310) {
                if (hashCode == 1532816613 && eventName.equals(StringDecoder.decode(""))) {
                    eventIndex = 1;
                }
            } else if (eventName.equals(StringDecoder.decode(""))) {
                eventIndex = 2;
            }
        } else if (eventName.equals(StringDecoder.decode(""))) {
            eventIndex = 0;
        }
        // Known events are tracked under their mapped name and also sent to Facebook
        String mappedName = "";
        if (eventIndex == 0) {
            mappedName = "";
        } else if (eventIndex == 1) {
            mappedName = "";
        } else if (eventIndex != 2) {
            event(eventName);
            return;
        }
        event(StringDecoder.decode(mappedName));
        // Goes through getInstance rather than this; both refer to the same object when addEvent
        // is invoked on the singleton.
        getInstance().facebookEvent(context, eventName, bundle);
    }

    /**
     * A null bundle logs the event name alone; otherwise the bundle's entries are sent as event
     * parameters.
     */
    public void facebookEvent(Context context, String eventName, Bundle bundle) {
        AppEventsLogger newLogger = AppEventsLogger.newLogger(context);
        if (bundle == null) {
            newLogger.logEvent(eventName);
        } else {
            newLogger.logEvent(eventName, bundle);
        }
    }

    public void loginSuccess(Context context) {
        AdjustEvent adjustEvent = new AdjustEvent(StringDecoder.decode(""));
        adjustEvent.addCallbackParameter(StringDecoder.decode(""), UserInfoEntity.getUid());
        adjustEvent.addCallbackParameter(StringDecoder.decode(""), UserInfoEntity.getServerCode());
        adjustEvent.addCallbackParameter(StringDecoder.decode(""), UserInfoEntity.getRoleId());
        Adjust.trackEvent(adjustEvent);
    }

    /**
     * Facebook runs first, so if fbPurchase throws on a malformed amount, adPurchase is never
     * reached. An empty or null amount makes both return without logging.
     */
    public void purchaseEvent(Context context, String amount) {
        fbPurchase(context, amount);
        adPurchase(context, amount);
    }
}
