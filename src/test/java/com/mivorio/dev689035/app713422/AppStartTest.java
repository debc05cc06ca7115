/*
 * Runs the real launch path: it resolves the launcher intent to its activity class, builds that
 * activity through setup() and waits until the last grid cell has a thumbnail. It then prints the
 * title, the item count and a saved picture before checking the application type, the title, four
 * photos, settled thumbnails and the hidden banner.
 */
package com.mivorio.dev689035.app713422;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start, as the launcher does it: also the start command (see README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest
{
    @Test
    public void launcherStartsTheGalleryGrid() throws Exception
    {
        android.content.Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(screen, launch).setup().get();

        final RecyclerView grid = (RecyclerView) activity.findViewById(R.id.recycler);
        TestSupport.waitFor(new TestSupport.Condition()
        {
            public boolean holds()
            {
                // Polled because decodes run on the thread pool and reach the views later through
                // the main looper.
                return ((ImageView) grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.thumbnail)).getDrawable() != null;
            }
        });
        CharSequence title = ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle();
        int photos = grid.getAdapter().getItemCount();
        System.out.println("Screen: " + title + ", photos in the grid: " + photos);
        System.out.println("Picture: " + TestSupport.savePng(activity, "start.png"));

        assertTrue(app instanceof MivorioApplication);
        assertEquals(activity.getString(R.string.Gallery116764_activity_title), title.toString());
        assertEquals(4, photos);
        for (int i = 0; i < grid.getChildCount(); i++)
        {
            ImageView thumbnail = (ImageView) grid.getChildAt(i).findViewById(R.id.thumbnail);
            assertNotNull(thumbnail.getDrawable());
            // A null tag shows that each view received the image it asked for, as
            // ThumbnailCallback clears it.
            assertNull(thumbnail.getTag());
        }
        // GONE because AdManager.showBanner always hides the banner layout.
        assertEquals(android.view.View.GONE, activity.findViewById(R.id.contentAdLayout).getVisibility());
        assertNotNull(MivorioApplication.getAppResources());
    }
}
