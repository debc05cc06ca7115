/*
 * Asks the package manager which wallpaper-related intents resolve, and starts the wallpaper
 * picker.
 */
package com.mivorio.dev689035.app713422;

import android.app.Activity;
import android.content.Intent;

public final class WallpaperCompat
{

    /**
     * Returns true when some activity takes an image through ATTACH_DATA ("Use as").
     */
    public static boolean prefersChooser()
    {
        return isHandled(new Intent(Intent.ACTION_ATTACH_DATA).setType("image/*"));
    }

    /**
     * Returns true when some activity picks a wallpaper (ACTION_SET_WALLPAPER).
     */
    public static boolean hasAlternative()
    {
        return isHandled(new Intent(Intent.ACTION_SET_WALLPAPER));
    }

    public static void showAlternative(Activity activity)
    {
        activity.startActivity(new Intent(Intent.ACTION_SET_WALLPAPER));
    }

    private static boolean isHandled(Intent intent)
    {
        // Queries with flags 0; any match counts, and an empty list means no handler.
        return !MivorioApplication.getAppContext().getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }
}
