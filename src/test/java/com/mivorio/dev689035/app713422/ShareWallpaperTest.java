/*
 * Robolectric tests for sharing a photo and for setting one as wallpaper. They cover both the
 * index grid, through its long-press context menu, and the pager, through its options menu.
 * Sharing must start a chooser around ACTION_SEND, with a FileAssetProvider content URI that
 * serves the asset's exact bytes. Setting a wallpaper must first get storage permission, showing a
 * rationale dialog when one is due. It must then copy the photo under Pictures, register the copy
 * through the media store, broadcast a media scan and offer ACTION_ATTACH_DATA. When no activity
 * can take that intent, it must set the wallpaper through WallpaperManager instead. setUp installs
 * MediaStoreDouble under the media authority, and its paths list shows every insert the app made.
 */
package com.mivorio.dev689035.app713422;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;

import com.android.internal.view.menu.ContextMenuBuilder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShareWallpaperTest
{
    /**
     * Assets folder of the photos; it is also the path part of every provider URI the tests
     * expect.
     */
    private static final String ASSETS = "Gallery116764/gallery_713422_689035_116764/";
    private static final String WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    /**
     * Plays the device's media store, which takes the _data insert of an app that targets 28;
     * Robolectric's refuses it. A row's id is its place in the list, from 1.
     */
    public static final class MediaStoreDouble extends ContentProvider
    {
        /**
         * Holds paths in insert order, and a path's row id is its index plus 1. Tests also add
         * paths directly to stand for files the media scanner has already indexed.
         */
        final List<String> paths = new ArrayList<String>();

        @Override
        public boolean onCreate()
        {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
        {
            // Matches only selectionArgs[0] against the stored paths and ignores the uri,
            // selection and sort order. For paths [a, b] and argument b, it returns one row
            // holding 2. addRow needs exactly one value per column, so the projection must have a
            // single column.
            MatrixCursor cursor = new MatrixCursor(projection);
            if (paths.contains(selectionArgs[0]))
                cursor.addRow(new Object[]{paths.indexOf(selectionArgs[0]) + 1});
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values)
        {
            // Stores the DATA column and returns the uri with the new list size appended, so the
            // first insert into external images gives media/1.
            paths.add(values.getAsString(MediaStore.MediaColumns.DATA));
            return ContentUris.withAppendedId(uri, paths.size());
        }

        @Override
        public String getType(Uri uri)
        {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs)
        {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs)
        {
            return 0;
        }
    }

    private MediaStoreDouble mediaStore;

    @Before
    public void setUp()
    {
        // The app's media store inserts and queries go to this double from here on.
        mediaStore = Robolectric.setupContentProvider(MediaStoreDouble.class, MediaStore.AUTHORITY);
    }

    /**
     * Builds the context menu that a long press on the grid child would show, and returns the
     * first item in the given group, or null if there is none. The tests use group 1 for the
     * wallpaper entry and group 3 for share. The child index equals the adapter position only
     * while the grid is scrolled to the top.
     */
    private static MenuItem longPressItem(Gallery116764 activity, int position, int group)
    {
        RecyclerView grid = (RecyclerView) activity.findViewById(R.id.recycler);
        ContextMenuBuilder menu = new ContextMenuBuilder(activity);
        grid.getChildAt(position).createContextMenu(menu);
        for (int i = 0; i < menu.size(); i++)
            if (menu.getItem(i).getGroupId() == group)
                return menu.getItem(i);
        return null;
    }

    private static Gallery116764 index()
    {
        return Robolectric.buildActivity(Gallery116764.class).setup().get();
    }

    private static Gallery116764_Content pager(int position)
    {
        return Robolectric.buildActivity(Gallery116764_Content.class, TestSupport.openAt(position)).setup().get();
    }

    /**
     * Reads the whole stream in 4096-byte chunks, then closes it.
     */
    private static byte[] read(InputStream in) throws IOException
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; )
            out.write(buffer, 0, n);
        in.close();
        return out.toByteArray();
    }

    private static byte[] asset(String name) throws IOException
    {
        return read(RuntimeEnvironment.getApplication().getAssets().open(ASSETS + name));
    }

    /** The chooser's inner intent, after checking that it is a chooser. */
    private static Intent chosen(Activity activity, String action)
    {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent inner = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(action, inner.getAction());
        return inner;
    }

    private static void assertSharesAsset(Activity activity, String name) throws IOException
    {
        Intent send = chosen(activity, Intent.ACTION_SEND);
        assertEquals("image/jpeg", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://com.mivorio.dev689035.app713422.provider.FileAssetProvider/" + ASSETS + name, stream.toString());
        // The bytes read back through the content resolver must equal the asset itself.
        assertArrayEquals(asset(name), read(activity.getContentResolver().openInputStream(stream)));
    }

    @Test
    public void shareFromTheIndexServesThePhoto() throws IOException
    {
        Gallery116764 activity = index();
        // Grid positions count from 0 and photo files from 1, so position 1 is photo2.jpg.
        assertTrue(activity.onContextItemSelected(longPressItem(activity, 1, 3)));
        assertSharesAsset(activity, "photo2.jpg");
    }

    @Test
    public void shareFromThePagerServesThePhoto() throws IOException
    {
        // Pager position 3 is photo4.jpg.
        Gallery116764_Content activity = pager(3);
        assertTrue(shadowOf(activity).clickMenuItem(R.id.share));
        assertSharesAsset(activity, "photo4.jpg");

        // The long press on the photo opens the same menu as the index's.
        ContextMenuBuilder menu = new ContextMenuBuilder(activity);
        activity.pagerAdapter.photoFragments.get(3).get().getView().findViewById(R.id.photo).createContextMenu(menu);
        // The photo's long-press menu has two items, and the one at index 1 shares.
        assertEquals(2, menu.size());
        assertTrue(activity.onContextItemSelected(menu.getItem(1)));
        assertSharesAsset(activity, "photo4.jpg");
    }

    @Test
    public void providerDescribesAnAssetAndRefusesAMissingOne() throws IOException
    {
        // The activity is only built, not set up, because the test needs only its content
        // resolver.
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        String base = "content://com.mivorio.dev689035.app713422.provider.FileAssetProvider/" + ASSETS;
        Uri photo = Uri.parse(base + "photo1.jpg");

        // A null projection returns the display name, size and MIME type columns.
        Cursor cursor = activity.getContentResolver().query(photo, null, null, null, null);
        assertTrue(cursor.moveToFirst());
        assertEquals("photo1.jpg", cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
        assertEquals(asset("photo1.jpg").length, cursor.getLong(cursor.getColumnIndex(OpenableColumns.SIZE)));
        assertEquals("image/jpeg", cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE)));
        assertEquals("image/jpeg", activity.getContentResolver().getType(photo));
        assertArrayEquals(asset("photo1.jpg"),
                read(activity.getContentResolver().openTypedAssetFileDescriptor(photo, "image/*", null).createInputStream()));

        Uri missing = Uri.parse(base + "missing.jpg");
        try
        {
            activity.getContentResolver().openInputStream(missing);
            fail();
        }
        catch (FileNotFoundException e)
        {
            // A missing asset fails with FileNotFoundException, whose message is "Unable to open "
            // followed by the uri.
            assertEquals("Unable to open " + missing, e.getMessage());
        }
    }

    @Test
    public void wallpaperCopiesThePhotoUnderAUniqueNameAndOffersSetAs() throws IOException
    {
        // Granting the permission first lets the wallpaper action run without a request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE);
        Gallery116764 activity = index();

        assertTrue(activity.onContextItemSelected(longPressItem(activity, 0, 1)));
        File copy = new File(mediaStore.paths.get(0));
        assertEquals("wallpaper.jpg", copy.getName());
        // The copy sits one folder below the public Pictures directory; the test does not check
        // that folder's name.
        assertEquals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), copy.getParentFile().getParentFile());
        assertArrayEquals(asset("photo1.jpg"), read(new FileInputStream(copy)));
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(copy.getPath(), scan.getData().getPath());
        Intent attach = chosen(activity, Intent.ACTION_ATTACH_DATA);
        // Row id 1 comes from the double's first insert.
        assertEquals("content://media/external/images/media/1", attach.getDataString());
        assertEquals("image/*", attach.getType());

        // The media scan has found the next copy: the pager uses its row and adds none.
        File next = new File(copy.getParentFile(), "wallpaper1.jpg");
        mediaStore.paths.add(next.getPath());
        Gallery116764_Content pager = pager(2);
        assertTrue(shadowOf(pager).clickMenuItem(R.id.set_as_wallpaper));
        // Pager position 2 is photo3.jpg, and its bytes land in wallpaper1.jpg.
        assertArrayEquals(asset("photo3.jpg"), read(new FileInputStream(next)));
        assertEquals("content://media/external/images/media/2", chosen(pager, Intent.ACTION_ATTACH_DATA).getDataString());
        assertEquals(2, mediaStore.paths.size());
    }

    /**
     * Clicks a button on the latest support AlertDialog, then idles the main looper so the click's
     * posted work runs before the next assertion.
     */
    private static void clickDialogButton(int which)
    {
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void wallpaperAsksForStorageFirst()
    {
        // Not granted: requested with code 2; a granted result sets the remembered photo.
        Gallery116764 activity = index();
        // Robolectric starts with the permission not granted, so position 3 leads to a request
        // instead of a copy.
        activity.onContextItemSelected(longPressItem(activity, 3, 1));
        assertEquals(2, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals(WRITE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertTrue(mediaStore.paths.isEmpty());
        // Clears the queue so that chosen sees only what starts after the permission result.
        shadowOf(activity).clearNextStartedActivities();
        // The granted result must act on the photo chosen before the request, so the activity
        // keeps that choice while the request is pending.
        activity.onRequestPermissionsResult(2, new String[]{WRITE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(mediaStore.paths.get(0).endsWith("wallpaper.jpg"));
        assertNotNull(chosen(activity, Intent.ACTION_ATTACH_DATA));

        // A rationale is due: the dialog explains; Cancel requests nothing, OK requests.
        Gallery116764_Content pager = pager(0);
        // With a rationale due, the dialog shows before any request is made.
        shadowOf(pager.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE, true);
        shadowOf(pager).clickMenuItem(R.id.set_as_wallpaper);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        clickDialogButton(Dialog.BUTTON_NEGATIVE);
        assertNull(shadowOf(pager).getLastRequestedPermission());
        shadowOf(pager).clickMenuItem(R.id.set_as_wallpaper);
        // Clicking again shows the dialog again; this time OK makes the request with the same code
        // 2.
        clickDialogButton(Dialog.BUTTON_POSITIVE);
        assertEquals(2, shadowOf(pager).getLastRequestedPermission().requestCode);
    }

    @Test
    public void withNoSetAsActivityTheWallpaperIsSetDirectly() throws IOException
    {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE);
        // checkActivities makes Robolectric find no activity for unresolved intents, so the
        // attach-data path has nowhere to go.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Gallery116764_Content activity = pager(1);

        shadowOf(activity).clickMenuItem(R.id.set_as_wallpaper);
        assertNotNull(shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        // The success toast appears only once WALLPAPER_CHANGED is delivered, and idling the
        // looper runs the receiver.
        activity.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        shadowOf(activity.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.wallpaper_set_successfully), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wallpaperEntriesAreAbsentWhereTheDeviceCannotSetOne()
    {
        shadowOf(WallpaperManager.getInstance(RuntimeEnvironment.getApplication())).setIsWallpaperSupported(false);
        // Each call to index() builds a fresh activity.
        assertNull(longPressItem(index(), 0, 1));
        assertNotNull(longPressItem(index(), 0, 3));
        Gallery116764_Content pager = pager(0);
        assertNull(shadowOf(pager).getOptionsMenu().findItem(R.id.set_as_wallpaper));
    }
}
