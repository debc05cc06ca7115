/*
 * Implements the helper hooks with constants: no ad can be shown, none loads and none is ever
 * ready, and the mode reported is CALLBACK_ON_CLOSE_OR_FAIL.
 */
package com.mivorio.dev689035.app713422;

import android.app.Activity;

/**
 * Stand-in for the ad network's interstitial, which is not rebuilt: it never has an ad, so load()
 * shows nothing and show() runs the callback at once.
 */
final class NoAdInterstitialHelper extends InterstitialHelperBase
{

    @Override
    protected boolean canShowAd(Activity activity)
    {
        return false;
    }

    @Override
    protected int getState()
    {
        return InterstitialCallbackMode.CALLBACK_ON_CLOSE_OR_FAIL;
    }

    @Override
    protected boolean load()
    {
        return false;
    }

    @Override
    protected boolean isReady()
    {
        return false;
    }
}
