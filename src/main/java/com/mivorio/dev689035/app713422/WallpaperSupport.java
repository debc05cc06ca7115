/*
 * Gates wallpaper features on WallpaperManager checks that exist only at newer API levels.
 */
package com.mivorio.dev689035.app713422;

import android.app.WallpaperManager;
import android.os.Build;

public final class WallpaperSupport
{

    /**
     * Returns true when this device can't set a wallpaper, or this user may not.
     */
    public static boolean isDisabled()
    {
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(MivorioApplication.getAppContext());
        // isSetWallpaperAllowed needs API 24 and isWallpaperSupported needs API 23. Below 23
        // neither exists, so the answer is false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            return !wallpaperManager.isWallpaperSupported() || !wallpaperManager.isSetWallpaperAllowed();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            return !wallpaperManager.isWallpaperSupported();
        return false;
    }
}
