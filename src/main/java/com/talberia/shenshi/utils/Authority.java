/*
 * Returns true only when PackageManager reports "android.permission." + authority granted to
 * package com.talberia.shenshi, e.g. "CAMERA" checks android.permission.CAMERA.
 */
package com.talberia.shenshi.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class Authority {

    public static boolean isauthority(Context context,String authority){
        PackageManager pkgManager = context.getPackageManager();
        boolean granted =
                pkgManager.checkPermission("android.permission."+authority, "com.talberia.shenshi") == PackageManager.PERMISSION_GRANTED;
        if(granted){
            return true;
        }
        return false;
    }
}
