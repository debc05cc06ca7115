/*
 * Reads one colour from the context's theme.
 */
package com.mivorio.dev689035.app713422;

import android.content.Context;
import android.util.TypedValue;

public final class ThemeColors
{

    /**
     * Returns the theme's window background colour.
     */
    public static int getWindowColor(Context context)
    {
        TypedValue value = new TypedValue();
        // The true flag follows references to the final value, so data holds the colour; an
        // unresolved attribute leaves data at 0.
        context.getTheme().resolveAttribute(android.R.attr.colorBackground, value, true);
        return value.data;
    }
}
