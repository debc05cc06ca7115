/*
 * Gives screens one entry point for ads. Banner layouts are always cleared and hidden.
 * Interstitial requests go to a helper that is created on first use, and that helper's show()
 * decides when the caller's callback runs.
 */
package com.mivorio.dev689035.app713422;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Places banners and shows interstitials. The ad network is not rebuilt: its stand-in,
 * NoAdInterstitialHelper, never has an ad, and no banner is placed.
 */
public final class AdManager
{
    /**
     * Null until the first showInterstitial call, which creates a NoAdInterstitialHelper that is
     * then kept for the process.
     */
    private static InterstitialHelperBase interstitialHelper;

    /**
     * No banner is to be had: the banner layout is emptied and collapsed.
     */
    public static void showBanner(Activity activity, LinearLayout bannerLayout, AdSettings.Placement placement)
    {
        if (bannerLayout != null)
        {
            // The children are removed before hiding, so no earlier banner view stays attached.
            // GONE also takes the layout's space away.
            bannerLayout.removeAllViews();
            bannerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows an interstitial if there is one; the callback runs per the helper's callback mode.
     */
    public static boolean showInterstitial(Runnable callback)
    {
        if (interstitialHelper == null)
            interstitialHelper = new NoAdInterstitialHelper();
        return interstitialHelper.show(callback);
    }

    /**
     * Called when an interstitial is over, shown or not. The stand-in has nothing to load next.
     */
    static void onInterstitialDone()
    {
    }
}
