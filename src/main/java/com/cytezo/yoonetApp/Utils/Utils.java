package com.cytezo.yoonetApp.Utils;

import android.app.Activity;
import android.content.pm.PackageManager;

public class Utils {

    /**
     * True when the package manager knows the package, that is when the app is installed.
     */
    public static boolean isAppInstalled(Activity activity, String packageName) {
        try {
            activity.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
