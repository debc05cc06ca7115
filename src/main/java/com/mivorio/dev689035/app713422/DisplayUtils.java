/*
 * Measures the display in pixels, to size thumbnails and to decide whether the grid's column count
 * should adapt.
 */
package com.mivorio.dev689035.app713422;

import android.content.Context;
import android.util.DisplayMetrics;

public final class DisplayUtils
{

    /**
     * The display's width in portrait: its shorter side, in pixels.
     */
    public static int getScreenWidth(Context context)
    {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Taking the minimum gives the same value in either orientation: 1080×1920 and 1920×1080
        // both give 1080.
        return Math.min(metrics.widthPixels, metrics.heightPixels);
    }

    /**
     * True when the current width is more than the portrait width, as in landscape: the column
     * count then adapts to the wider view.
     */
    public static boolean shouldAdaptColumns(Context context)
    {
        // In portrait, widthPixels is already the minimum, so this is false.
        return context.getResources().getDisplayMetrics().widthPixels > getScreenWidth(context);
    }
}
