/*
 * Robolectric tests for the photo pager activity Gallery116764_Content and for
 * AspectRatioImageView. The pager tests launch it at a position and check four things: which page
 * it opens on and what that page shows, that a saved caption flag reaches the built pages, which
 * menu items it offers, and where Up navigation goes. The page and text helpers read views
 * straight out of the adapter's photoFragments list, so they work only for positions whose page
 * has been built. The measure helper builds one image view from XML-style attributes and returns
 * its measured size.
 */
package com.mivorio.dev689035.app713422;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoPagerTest
{
    /**
     * Calls get() on the photoFragments entry at the position and returns that fragment's root
     * view; a page that was never built makes this throw instead of returning null.
     */
    private static View page(Gallery116764_Content activity, int position)
    {
        return activity.pagerAdapter.photoFragments.get(position).get().getView();
    }

    private static String text(View page, int id)
    {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void opensAtTheIndexWithThatPhotoTitleAndCaption() throws Exception
    {
        // setup() runs the whole lifecycle through resume and visible, and openAt puts the start
        // position in the index_position extra.
        final Gallery116764_Content activity = Robolectric.buildActivity(Gallery116764_Content.class, TestSupport.openAt(2)).setup().get();

        assertEquals(2, activity.pager.getCurrentItem());
        final View page = page(activity, 2);
        assertEquals("Blue triangle", text(page, R.id.title));
        assertEquals("A blue triangle on grey.", text(page, R.id.caption));
        // A new activity with no saved state starts with captions hidden.
        assertEquals("captions are off by default", View.GONE, page.findViewById(R.id.captionPanel).getVisibility());
        // The photo decodes off the main thread, so the test idles the main looper until the
        // drawable is set, for at most about 5 seconds.
        TestSupport.waitFor(new TestSupport.Condition()
        {
            public boolean holds()
            {
                return ((AspectRatioImageView) page.findViewById(R.id.photo)).getDrawable() != null;
            }
        });
        // The margin is 16 dp converted to pixels and rounded: density 1.0 gives 16 px, and
        // density 2.0 gives 32 px.
        assertEquals(Math.round(16 * activity.getResources().getDisplayMetrics().density), activity.pager.getPageMargin());

        activity.pager.setCurrentItem(3);
        assertEquals("Orange diamond", text(page(activity, 3), R.id.title));
    }

    @Test
    public void restoredCaptionStateReachesThePages() throws Exception
    {
        // CaptionState is the key the activity restores its caption flag from.
        Bundle saved = new Bundle();
        saved.putBoolean("CaptionState", true);
        // The lifecycle is driven by hand so that the same bundle reaches create,
        // restoreInstanceState and postCreate.
        Gallery116764_Content activity = Robolectric.buildActivity(Gallery116764_Content.class, TestSupport.openAt(1))
                .create(saved).start().restoreInstanceState(saved).postCreate(saved).resume().visible().get();
        activity.pager.setCurrentItem(2);
        // Writes a screenshot to target/pager.png for a person to look at; the test asserts
        // nothing about the image.
        TestSupport.savePng(activity, "pager.png");

        // Pages 1 to 3 are all built after the move to page 2, and each one must show its caption
        // panel, not only the current page.
        for (int position = 1; position <= 3; position++)
            assertEquals(View.VISIBLE, page(activity, position).findViewById(R.id.captionPanel).getVisibility());
    }

    @Test
    public void menuAndUpReturnToTheIndex()
    {
        Gallery116764_Content activity = Robolectric.buildActivity(Gallery116764_Content.class, TestSupport.openAt(0)).setup().get();

        Menu menu = shadowOf(activity).getOptionsMenu();
        // The captions item appears only while captions are on.
        assertNull("no captions item while captions are off by default", menu.findItem(R.id.captions));
        assertNotNull(menu.findItem(R.id.set_as_wallpaper));
        assertNotNull(menu.findItem(R.id.share).getIcon());

        assertTrue((activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        // Up starts the index with FLAG_ACTIVITY_CLEAR_TOP, so it returns to an index already in
        // the task instead of stacking a new one.
        assertTrue(shadowOf(activity).clickMenuItem(android.R.id.home));
        Intent up = shadowOf(activity).getNextStartedActivity();
        assertEquals(Gallery116764.class.getName(), up.getComponent().getClassName());
        assertTrue((up.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    /**
     * The drawable is 200 by 100, a 2:1 ratio. The view sits in a 200 by 200 frame whose id is
     * photoFrame, and ratioParent names the ancestor whose width caps the view.
     */
    private static int[] measure(String adjust, String ratioParent, int widthSpec, int heightSpec)
    {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        org.robolectric.android.AttributeSetBuilder attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.adjustDimensions, adjust);
        // ratioX is set to 0.5 only when a ratioParent is given.
        if (ratioParent != null)
            attrs.addAttribute(R.attr.ratioParent, ratioParent).addAttribute(R.attr.ratioX, "0.5");
        AspectRatioImageView view = new AspectRatioImageView(activity, attrs.build());
        view.setImageDrawable(new BitmapDrawable(activity.getResources(), Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888)));
        FrameLayout frame = new FrameLayout(activity);
        frame.setId(R.id.photoFrame);
        frame.addView(view);
        activity.setContentView(frame, new FrameLayout.LayoutParams(200, 200));
        // The view is measured directly with the given specs, without a layout pass through its
        // parents.
        view.measure(widthSpec, heightSpec);
        return new int[]{view.getMeasuredWidth(), view.getMeasuredHeight()};
    }

    @Test
    public void aspectRatioImageViewMeasuresFromTheDrawableRatio()
    {
        int at400 = MeasureSpec.makeMeasureSpec(400, MeasureSpec.AT_MOST);
        int exactly300 = MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY);
        // Both bounds are 400, and the 2:1 ratio makes the width the limit: the result is 400 by
        // 200.
        assertEquals("uniform fit", "[400, 200]", java.util.Arrays.toString(measure("heightFromWidth|widthFromHeight", null, at400, at400)));
        assertEquals("height from width", "[300, 150]", java.util.Arrays.toString(measure("heightFromWidth", null, exactly300, at400)));
        // A height of exactly 300 gives a width of 600, which is more than the AT_MOST 400 width
        // bound, so this mode does not clamp the width to its spec.
        assertEquals("width from height", "[600, 300]", java.util.Arrays.toString(measure("widthFromHeight", null, at400, exactly300)));
        // The cap is 0.5 times the frame's 200 px, so 100 px wide, and the height follows at 50.
        assertEquals("capped by half the parent's width", "[100, 50]", java.util.Arrays.toString(measure("heightFromWidth|widthFromHeight", "@id/photoFrame", at400, at400)));
        // The caption id is not an ancestor of the view, so no cap applies and the result matches
        // the uniform fit.
        assertEquals("no ancestor carries the id", "[400, 200]", java.util.Arrays.toString(measure("heightFromWidth|widthFromHeight", "@id/caption", at400, at400)));
    }
}
