package com.quavedor.mediator;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class XLXMLTools {

    /**
     * 获取ApplicationMeta信息
     */
    public static String getManifestMeta(Context context, String key) {
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo appInfo = packageManager
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);

            // A missing key, or a manifest with no meta-data at all, gives null, and the concatenation
            // turns that into the text "null". A null reference is returned only when the package lookup fails.
            Object value = appInfo.metaData == null ? null : appInfo.metaData.get(key);
            // Non-string meta values, such as numbers, come back as their text form.
            return value + "";

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

}
