/*
 * Tests helpers in isolation: the ColumnGridLayoutManager column count before and after layout,
 * the image library's decode format, capturing MaxBitmapSize from a RenderNode canvas, and the
 * audio receiver's handling of a Paused status, together with AudioItem parcelling.
 */
package com.mivorio.dev689035.app713422;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RecordingCanvas;
import android.graphics.RenderNode;
import android.os.Looper;
import android.os.Parcel;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ComponentsTest
{
    /** The worked example of ColumnGridLayoutManager: a 1080 px screen, base 2, a 1600 px view. */
    @Test
    @Config(qualifiers = "w1920dp-h1080dp-mdpi")
    public void columnGridPicksTheColumnCountForTheWiderView()
    {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView recycler = new RecyclerView(activity);
        ColumnGridLayoutManager deferred = new ColumnGridLayoutManager(activity, 2);
        recycler.setLayoutManager(deferred);
        FrameLayout root = new FrameLayout(activity);
        root.addView(recycler, new FrameLayout.LayoutParams(1600, 800));
        activity.setContentView(root);
        // Before any layout the RecyclerView's width is 0, so the manager keeps the base count.
        assertEquals("the width is 0 on attach", 2, deferred.getSpanCount());
        // Idling the main looper runs the pending layout pass, which gives the view its 1600 px
        // width.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("recomputed after the first layout", 3, deferred.getSpanCount());

        ColumnGridLayoutManager attached = new ColumnGridLayoutManager(activity, 2);
        recycler.setLayoutManager(attached);
        // Set on a view that is already laid out, the new manager computes the count at once.
        assertEquals(3, attached.getSpanCount());
        root.removeView(recycler);
        // Re-attaching checks that the count does not compound: it is recomputed from base 2, not
        // from the earlier 3.
        root.addView(recycler, new FrameLayout.LayoutParams(1600, 800));
        assertEquals("attached again, the count is still computed from base 2", 3, attached.getSpanCount());
    }

    @Test
    public void glideBuildsWithTheAppModule() throws Exception
    {
        // Reflection reaches the private field; the expected value is the format the app's module
        // must configure.
        Field decodeFormat = Glide.class.getDeclaredField("decodeFormat");
        decodeFormat.setAccessible(true);
        assertEquals(DecodeFormat.PREFER_ARGB_8888, decodeFormat.get(Glide.get(RuntimeEnvironment.getApplication())));
    }

    @Test
    public void maxBitmapSizeComesFromTheFirstHardwareDraw()
    {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        // The sizes are static, so they are reset before and after the test to keep other tests
        // independent of it.
        MaxBitmapSize.width = 0;
        MaxBitmapSize.height = 0;

        MaxTextureSizeLinearLayout software = new MaxTextureSizeLinearLayout(activity, null);
        // A software canvas must leave the sizes at 0 and still turn drawing off.
        software.draw(new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)));
        assertEquals(0, MaxBitmapSize.width);
        assertTrue(software.willNotDraw());

        MaxTextureSizeLinearLayout hardware = new MaxTextureSizeLinearLayout(activity, null);
        RenderNode node = new RenderNode("test");
        node.setPosition(0, 0, 10, 10);
        // A RenderNode's recording canvas is hardware-accelerated, so its limits are the ones the
        // layout should copy.
        RecordingCanvas canvas = node.beginRecording();
        int maxWidth = canvas.getMaximumBitmapWidth();
        int maxHeight = canvas.getMaximumBitmapHeight();
        hardware.draw(canvas);
        node.endRecording();
        assertTrue(maxWidth > 0);
        assertEquals(maxWidth, MaxBitmapSize.width);
        assertEquals(maxHeight, MaxBitmapSize.height);
        assertTrue("further draws are off", hardware.willNotDraw());
        MaxBitmapSize.width = 0;
        MaxBitmapSize.height = 0;
    }

    @Test
    public void audioReceiverTakesAPausedStatusOnlyWhilePaused()
    {
        Intent paused = new Intent("").putExtra("", AudioService.State.Paused.name());
        Parcel parcel = Parcel.obtain();
        // Built from an empty parcel only to have an instance to compare by identity.
        AudioItem item = AudioItem.CREATOR.createFromParcel(parcel);
        InterstitialHelperBase.pendingAudio = item;
        InterstitialHelperBase.audioPaused = false;
        new InterstitialHelperBase.AudioServiceReceiver().onReceive(RuntimeEnvironment.getApplication(), paused);
        assertSame("not paused: left alone", item, InterstitialHelperBase.pendingAudio);

        InterstitialHelperBase.audioPaused = true;
        new InterstitialHelperBase.AudioServiceReceiver().onReceive(RuntimeEnvironment.getApplication(), paused);
        // While paused, the Paused status clears the flag.
        assertFalse(InterstitialHelperBase.audioPaused);

        // Round-trips the item through writeParcelable to check that its CREATOR is found through
        // the class loader.
        parcel.writeParcelable(item, 0);
        parcel.setDataPosition(0);
        assertTrue(parcel.readParcelable(AudioItem.class.getClassLoader()) instanceof AudioItem);
        // recycle returns the parcel to the pool, so it must not be used afterwards.
        parcel.recycle();
    }
}
