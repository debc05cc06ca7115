/*
 * Helpers shared by the Robolectric tests: the intent that launches the pager, a poll that runs
 * the main looper until a condition holds, and a screenshot of an activity's window.
 */
package com.mivorio.dev689035.app713422;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

final class TestSupport
{
    interface Condition
    {
        boolean holds();
    }

    /** The intent that opens the photo pager at a position, as the index screen sends it. */
    static Intent openAt(int position)
    {
        return new Intent().putExtra("index_position", position);
    }

    /** Runs the main looper until the condition holds: images decode on a background thread. */
    static void waitFor(Condition condition) throws InterruptedException
    {
        // Runs at most 500 rounds of 10 ms, about 5 seconds. The main looper is idled before each
        // check so that results posted from the decode thread are delivered.
        for (int i = 0; i < 500; i++)
        {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.holds())
                return;
            Thread.sleep(10);
        }
        fail("timed out");
    }

    /** Draws the activity's window into target/NAME (under GraphicsMode NATIVE). */
    static File savePng(Activity activity, String name) throws Exception
    {
        View root = activity.getWindow().getDecorView();
        // createBitmap throws if the decor view has zero width or height, so the activity must
        // already be laid out.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so a missing target folder makes the
        // FileOutputStream throw.
        File file = new File("target", name);
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file.getAbsoluteFile();
    }
}
