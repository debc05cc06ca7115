/*
 * Every screen start goes through the interstitial helper. The start is wrapped in a Runnable, and
 * the helper's callback mode decides when that Runnable runs.
 */
package com.mivorio.dev689035.app713422;

import android.app.Activity;
import android.content.Intent;

public final class ActivityStarter
{

    /**
     * Starts the screen through the interstitial, which runs the start per its callback mode.
     */
    public static void start(final Activity activity, final Intent intent)
    {
        AdManager.showInterstitial(new Runnable()
        {
            @Override
            public void run()
            {
                activity.startActivity(intent);
            }
        });
    }
}
