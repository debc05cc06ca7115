/*
 * Covers the grid's tap-to-open flow, the stale-callback guard in ThumbnailCallback, and
 * InterstitialHelperBase's callback timing. The timing tests use RecordingInterstitial, whose
 * hooks return fixed values and log each load and callback into one list. The order of the entries
 * shows when the callback ran relative to the ad.
 */
package com.mivorio.dev689035.app713422;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GalleryIndexTest
{
    @Test
    public void tapOpensThePagerAtThatPosition()
    {
        Gallery116764 activity = Robolectric.buildActivity(Gallery116764.class).setup().get();
        RecyclerView grid = (RecyclerView) activity.findViewById(R.id.recycler);

        grid.getChildAt(2).performClick();

        // Robolectric records started activities instead of launching them, so the next started
        // intent can be inspected.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Gallery116764_Content.class.getName(), started.getComponent().getClassName());
        assertEquals(2, started.getIntExtra("index_position", -1));
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void callbackSetsTheImageOnlyWhileTheViewStillExpectsIt()
    {
        ImageView view = new ImageView(Robolectric.buildActivity(Activity.class).get());
        BitmapDrawable image = new BitmapDrawable(view.getResources(), Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));

        // The view expects b.jpg, so a callback for a.jpg must change nothing.
        view.setTag("b.jpg");
        new ThumbnailCallback(view, "a.jpg").onImageLoaded(image);
        assertNull(view.getDrawable());
        assertEquals("b.jpg", view.getTag());

        new ThumbnailCallback(view, "b.jpg").onImageLoaded(image);
        assertEquals(image, view.getDrawable());
        assertNull(view.getTag());
    }

    /** An interstitial whose ad and callback mode the test sets; it records what happens. */
    static final class RecordingInterstitial extends InterstitialHelperBase
    {
        /**
         * A shared log of "ad" entries from load() and "callback" entries from the Runnable; its
         * toString gives the order the tests check.
         */
        final List<String> events = new ArrayList<String>();
        final int mode;
        final boolean hasAd;

        RecordingInterstitial(int mode, boolean hasAd)
        {
            this.mode = mode;
            this.hasAd = hasAd;
        }

        @Override
        protected boolean canShowAd(Activity activity)
        {
            // One flag drives canShowAd, load and isReady alike, so it alone decides whether an ad
            // exists.
            return hasAd;
        }

        @Override
        protected int getState()
        {
            return mode;
        }

        @Override
        protected boolean load()
        {
            // Logged before returning, so every load attempt appears, even when no ad comes.
            events.add("ad");
            return hasAd;
        }

        @Override
        protected boolean isReady()
        {
            return hasAd;
        }

        void show()
        {
            // The Runnable logs instead of starting anything, which lets each mode's order be
            // asserted.
            show(new Runnable()
            {
                @Override
                public void run()
                {
                    events.add("callback");
                }
            });
        }
    }

    @Test
    public void interstitialRunsTheCallbackPerItsMode()
    {
        RecordingInterstitial before = new RecordingInterstitial(InterstitialCallbackMode.CALLBACK_BEFORE_SHOW, true);
        before.show();
        // BEFORE_SHOW runs the callback before the load.
        assertEquals("[callback, ad]", before.events.toString());

        RecordingInterstitial after = new RecordingInterstitial(InterstitialCallbackMode.CALLBACK_AFTER_SHOW, true);
        after.show();
        // AFTER_SHOW runs it right after the load, with no close needed.
        assertEquals("[ad, callback]", after.events.toString());

        RecordingInterstitial onClose = new RecordingInterstitial(InterstitialCallbackMode.CALLBACK_ON_CLOSE, true);
        onClose.show();
        onClose.onAdFailed();
        assertEquals("a failure leaves the callback pending", "[ad]", onClose.events.toString());
        onClose.onAdClosed();
        // The second close adds nothing, so the callback runs at most once.
        onClose.onAdClosed();
        assertEquals("[ad, callback]", onClose.events.toString());

        RecordingInterstitial onCloseOrFail = new RecordingInterstitial(InterstitialCallbackMode.CALLBACK_ON_CLOSE_OR_FAIL, true);
        onCloseOrFail.show();
        // The callback is held past the load until onAdFailed releases it.
        assertEquals("[ad]", onCloseOrFail.events.toString());
        onCloseOrFail.onAdFailed();
        assertEquals("[ad, callback]", onCloseOrFail.events.toString());

        RecordingInterstitial noAd = new RecordingInterstitial(InterstitialCallbackMode.CALLBACK_ON_CLOSE, false);
        noAd.show();
        // Without an ad, the callback runs straight after the load attempt, even in ON_CLOSE mode.
        assertEquals("[ad, callback]", noAd.events.toString());
    }
}
