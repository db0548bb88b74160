/*
 * Tells whether this process or its caller holds WRITE_EXTERNAL_STORAGE; true only when the
 * permission is granted.
 */
package com.quaranor.orangecleaner.classes;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

public class Permissions {

    public static boolean canCleanExternalCache(Context context) {
        return context.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }
}
