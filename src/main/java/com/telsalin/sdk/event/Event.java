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

    private static Event sGHEventUtil;

    private void fbPurchase(Context context, String str) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        AppEventsLogger newLogger = AppEventsLogger.newLogger(context);
        Bundle bundle = new Bundle();
        bundle.putString(StringDecoder.decode(""), UserInfoEntity.getUid());
        bundle.putString(StringDecoder.decode(""), StringDecoder.decode(""));
        bundle.putString(StringDecoder.decode(""), UserInfoEntity.getServerCode());
        bundle.putString(StringDecoder.decode(""), UserInfoEntity.getRoleId());
        bundle.putString(StringDecoder.decode(""), AppConfig.appKey);
        newLogger.logPurchase(new BigDecimal(str), Currency.getInstance(StringDecoder.decode("")), bundle);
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

    public void adPurchase(Context context, String str) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        AdjustEvent adjustEvent = new AdjustEvent(StringDecoder.decode(""));
        adjustEvent.setRevenue(Double.parseDouble(str), StringDecoder.decode(""));
        adjustEvent.setOrderId(AppConfig.appKey);
        Adjust.trackEvent(adjustEvent);
    }

    public void event(String str) {
        Log.e(StringDecoder.decode(""), StringDecoder.decode("") + str);
        AdjustEvent adjustEvent = new AdjustEvent(str);
        adjustEvent.addCallbackParameter(StringDecoder.decode(""), !TextUtils.isEmpty(UserInfoEntity.getUid()) ? UserInfoEntity.getUid() : "");
        adjustEvent.addCallbackParameter(StringDecoder.decode(""), !TextUtils.isEmpty(UserInfoEntity.getServerCode()) ? UserInfoEntity.getServerCode() : "");
        adjustEvent.addCallbackParameter(StringDecoder.decode(""), !TextUtils.isEmpty(UserInfoEntity.getRoleId()) ? UserInfoEntity.getRoleId() : "");
        adjustEvent.addCallbackParameter(StringDecoder.decode(""), !TextUtils.isEmpty(UserInfoEntity.getRoleLevel()) ? UserInfoEntity.getRoleLevel() : "");
        adjustEvent.addCallbackParameter(StringDecoder.decode(""), !TextUtils.isEmpty(AppConfig.appKey) ? AppConfig.appKey : "");
        Adjust.trackEvent(adjustEvent);
    }

    public static Event getInstance() {
        if (sGHEventUtil == null) {
            sGHEventUtil = new Event();
        }
        return sGHEventUtil;
    }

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

    public void addEvent(Context context, String str) {
        Bundle bundle = new Bundle();
        bundle.putString(StringDecoder.decode(""), StringDecoder.decode(""));
        char c = 65535;
        int hashCode = str.hashCode();
        if (hashCode != -2128973104) {
            if (hashCode != 1295720310) {
                if (hashCode == 1532816613 && str.equals(StringDecoder.decode(""))) {
                    c = 1;
                }
            } else if (str.equals(StringDecoder.decode(""))) {
                c = 2;
            }
        } else if (str.equals(StringDecoder.decode(""))) {
            c = 0;
        }
        // Known events are tracked under their mapped name and also sent to Facebook
        String str2 = "";
        if (c == 0) {
            str2 = "";
        } else if (c == 1) {
            str2 = "";
        } else if (c != 2) {
            event(str);
            return;
        }
        event(StringDecoder.decode(str2));
        getInstance().facebookEvent(context, str, bundle);
    }

    public void facebookEvent(Context context, String str, Bundle bundle) {
        AppEventsLogger newLogger = AppEventsLogger.newLogger(context);
        if (bundle == null) {
            newLogger.logEvent(str);
        } else {
            newLogger.logEvent(str, bundle);
        }
    }

    public void loginSuccess(Context context) {
        AdjustEvent adjustEvent = new AdjustEvent(StringDecoder.decode(""));
        adjustEvent.addCallbackParameter(StringDecoder.decode(""), UserInfoEntity.getUid());
        adjustEvent.addCallbackParameter(StringDecoder.decode(""), UserInfoEntity.getServerCode());
        adjustEvent.addCallbackParameter(StringDecoder.decode(""), UserInfoEntity.getRoleId());
        Adjust.trackEvent(adjustEvent);
    }

    public void purchaseEvent(Context context, String str) {
        fbPurchase(context, str);
        adPurchase(context, str);
    }
}
