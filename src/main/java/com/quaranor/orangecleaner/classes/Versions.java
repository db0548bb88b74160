/*
 * Answers whether the device's API level is at least Lollipop, or at least Marshmallow.
 */
package com.quaranor.orangecleaner.classes;

import android.os.Build;

public class Versions {

    public static boolean isLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean isMarshmallow() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
}
