/*
 * Shows the photos bundled in the app's assets as a grid of thumbnails and lets the user open one,
 * share it, or set it as wallpaper. onCreate sizes the thumbnails from the screen and attaches a
 * PhotoAdapter, which loads thumbnails through ThumbnailCache and builds a context menu whose item
 * id is the adapter position. The wallpaper action first passes the storage permission check,
 * which stores the position in pendingItemId across the request. applyWallpaper then either
 * streams the asset straight to WallpaperManager or copies it into Pictures, finds or creates its
 * MediaStore row, and offers a "Use as" chooser. A receiver registered in onCreate and
 * unregistered in onDestroy shows a success toast when the wallpaper changes while
 * wallpaperPending is set.
 */
package com.mivorio.dev689035.app713422;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class Gallery116764 extends MivorioActivity
{
    /**
     * -1 marks the color as not yet known; onCreate fills it from ThemeColors only while it still
     * holds -1.
     */
    int windowColor = -1;
    private int selectedIndex = -1;
    /**
     * Read once per instance. It decides whether the context menu gets a wallpaper entry and
     * whether a holder registers for context menus, and both wallpaper paths check it again before
     * acting.
     */
    private boolean wallpaperEnabled = !WallpaperSupport.isDisabled();
    private boolean shareEnabled = true;
    /**
     * Set just before a wallpaper stream is applied, so the receiver toasts only for changes this
     * activity started. The receiver clears it, and so does a failed attempt.
     */
    private boolean wallpaperPending = false;
    private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();
    /**
     * Stays zero until onCreate derives it from the screen width; each PhotoViewHolder uses it as
     * both width and height of its thumbnail, so holders must be created after onCreate has run.
     */
    private int thumbnailSize = 0;
    private int columnCount = 0;
    /**
     * 1 gives a grid of columnCount columns with spacing decoration; 0 or any other value gives a
     * plain vertical list.
     */
    private int layoutType = 1;
    PhotoAdapter adapter;
    protected RecyclerView recyclerView;
    protected RecyclerView.LayoutManager layoutManager;
    /**
     * Set to 2 before each storage permission request; onRequestPermissionsResult acts only on
     * code 2.
     */
    int permissionRequestCode;
    /**
     * Adapter position of the photo chosen for wallpaper, kept while the permission request is
     * pending so the result callback can finish the job.
     */
    private int pendingItemId;

    @Override
    protected String getActivityTitleForAnalytics()
    {
        return getString(R.string.Gallery116764_activity_title);
    }

    @Override
    protected String getActivityTypeForAnalytics()
    {
        return "Photo Index";
    }

    @Override
    public String[] getParentClassNamesArray()
    {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    /**
     * Static, so every instance of this activity shares one helper.
     */
    private static MivorioActivity.ParentHelper parentHelper = new MivorioActivity.ParentHelper();

    @Override
    protected boolean isParentReachable()
    {
        return parentHelper.isReachable(this, "material");
    }

    @Override
    protected boolean getHandleCustomWindowColor()
    {
        return false;
    }

    @Override
    protected boolean isDetailActivity()
    {
        return false;
    }

    @Override
    protected boolean isToolbarEnabled()
    {
        return true;
    }

    @Override
    protected void setContentView()
    {
        setContentView(R.layout.photo_index_main);
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }

    /**
     * Registered for ACTION_WALLPAPER_CHANGED. It reacts only when wallpaperPending is set, so
     * wallpaper changes made elsewhere produce no toast.
     */
    private final class WallpaperReceiver extends BroadcastReceiver
    {
        @Override
        public final void onReceive(Context context, Intent intent)
        {
            if (wallpaperPending)
            {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperPending = false;
            }
        }
    }

    /**
     * When isWallpaper is true the copy is named "wallpaper" plus the extension; otherwise the
     * asset's own file name is used as the base name. The copy may not exist even when a URI is
     * returned, so callers check the file before use.
     */
    private Uri copyAssetToGallery(int photoIndex, boolean isWallpaper)
    {
        // Copies the photo asset into the public Pictures folder and returns the file URI of the copy.
        Uri imageUri = null;
        String imageName = null;
        String imageSuffix = ".jpg";

        // An empty path means the resource entry for this index is empty; nothing is copied and
        // null is returned.
        String path = getPhotoPath(photoIndex);

        if (path != "")
        {
            Uri wallpaperUri = Uri.parse(path);
            if (wallpaperUri != null)
            {
                // Get the extension from the file name
                String filename = wallpaperUri.getLastPathSegment();
                // The suffix keeps the dot: for "sunset.png" lastIndexOf finds the dot at 6 and
                // the suffix is ".png".
                imageSuffix = filename.substring(filename.lastIndexOf("."));

                if (isWallpaper)
                {
                    if (filename == null || "".equals(filename))
                    {
                        imageName = "wallpaper";
                        imageSuffix = ".jpg";
                    }
                    else
                    {
                        imageSuffix = filename.substring(filename.lastIndexOf("."));
                        imageName = "wallpaper";
                    }
                }
                else
                {
                    if (filename == null || "".equals(filename))
                    {
                        imageName = "image";
                        imageSuffix = ".jpg";
                    }
                    else
                    {
                        // The base name keeps the whole file name, extension included, and
                        // uniqueFilePath appends imageSuffix after it.
                        imageName = filename;
                    }
                }

                File storageDir;
                // From API 8 the public Pictures directory is asked for directly; older releases
                // build the same place under the external storage root.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO)
                {
                    // Android 2.2+: Use the public pictures directory.
                    String filesDir = File.separator + "Gohan Wallpaper HD";
                    storageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), filesDir);
                }
                else
                {
                    // Older versions: Build the pictures path from the external storage root.
                    String filesDir = "Pictures" + File.separator + "Gohan Wallpaper HD";
                    storageDir = new File(Environment.getExternalStorageDirectory() + File.separator + filesDir);
                }

                // Creates the folder and any missing parents the first time a photo is saved.
                if (!storageDir.exists())
                    storageDir.mkdirs();

                String imageDir = storageDir.getAbsolutePath();

                imageName = imageDir != null ? uniqueFilePath(imageDir, imageName, imageSuffix) : null;
                imageUri = imageName != null ? Uri.parse(imageName) : null;

                File imageFile = null;
                if (imageUri != null)
                    imageFile = new File(imageUri.getPath());

                if (imageFile != null)
                {
                    // Copy the asset into the file
                    AssetFileDescriptor afd = null;
                    try
                    {
                        // openFd works only on assets stored uncompressed in the package. For
                        // other assets it throws an IOException, which lands in the catch below
                        // and shows the failure toast.
                        afd = getResources().getAssets().openFd(path);
                        copyStream(afd, imageFile);

                        // Asks the media scanner to index the new file so gallery apps and
                        // MediaStore can see it.
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, imageUri);
                        sendBroadcast(intent);
                    }
                    catch (IOException e)
                    {
                        e.printStackTrace();
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
            }
        }

        // The URI is returned even when the copy failed, which is why callers test that the file
        // exists.
        return imageUri;
    }

    /**
     * Maps an adapter position to an asset path under the gallery folder, or to "" when that entry
     * is empty. Positions come from the adapter's thumbnail array but index this full-size array,
     * so the two arrays must list the same photos in the same order.
     */
    private String getPhotoPath(int id)
    {
        String path = "";

        String[] photoPaths = getResources().getStringArray(R.array.Gallery116764_photo_files);
        if (!photoPaths[id].equals(""))
            path = "Gallery116764/gallery_713422_689035_116764/" + photoPaths[id];

        return path;
    }

    private static String uniqueFilePath(String contentLocation, String fileName, String fileExtension)
    {
        File returnFile = new File(contentLocation, fileName + fileExtension);
        int count = 0;

        while (returnFile.exists())
        {
            count++;
            returnFile = new File(contentLocation, fileName + count + fileExtension);
        }

        // When the plain name is free, count stays 0 and no number is added, so the first copy is
        // just the base name plus extension.
        return "file://" + contentLocation + File.separator + fileName + (count == 0 ? "" : count) + fileExtension;
    }

    /**
     * Copies the asset's bytes into outFile in 8 KB chunks until read returns -1. Closing the
     * buffered output stream in finally flushes its last bytes, so the file is complete only once
     * the method returns. IOExceptions are printed and rethrown to the caller.
     */
    private static void copyStream(AssetFileDescriptor afd, File outFile) throws IOException
    {
        BufferedInputStream bis = null;
        BufferedOutputStream bos = null;
        try
        {
            byte[] buffer = new byte[8192];
            int count;

            bis = new BufferedInputStream(afd.createInputStream());
            bos = new BufferedOutputStream(new FileOutputStream(outFile));

            while ((count = bis.read(buffer)) != -1)
            {
                bos.write(buffer, 0, count);
            }

        } catch (IOException e)
        {
            e.printStackTrace();
            throw e;
        } finally
        {
            try
            {
                if (bis != null)
                    bis.close();
                if (bos != null)
                    bos.close();
            } catch (IOException e)
            {
                e.printStackTrace();
                throw e;
            }
        }
    }

    /**
     * Sets the photo at this position as wallpaper. Only on releases before API 9, and when
     * WallpaperCompat does not prefer a chooser, is the asset streamed straight to
     * WallpaperManager. Otherwise it is copied to Pictures and handed to a "Use as" chooser
     * through a MediaStore content URI.
     */
    private void applyWallpaper(int position)
    {
        final boolean preGingerbread = (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD);

        if (preGingerbread && !WallpaperCompat.prefersChooser())
        {
            if (wallpaperEnabled)
            {
                // Android 2.2 and older versions: Set the wallpaper directly
                String path = getPhotoPath(position);
                if (path != "")
                {
                    try
                    {
                        // Set before setStream so the ACTION_WALLPAPER_CHANGED broadcast that
                        // follows finds it set and shows the success toast.
                        wallpaperPending = true;

                        InputStream wallpaperInputStream = getResources().getAssets().open(path);

                        WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);

                        wallpaperManager.setStream(wallpaperInputStream);
                        wallpaperInputStream.close();

                        getActivityTitleForAnalytics();
                    }
                    catch (IOException e)
                    {
                        // Cleared on failure so a later wallpaper change from another source does
                        // not show the success toast.
                        wallpaperPending = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
        else
        {
            if (wallpaperEnabled)
            {
                // Copy the wallpaper to the gallery and use the "Use as" dialog
                String path = getPhotoPath(position);
                if (path != "")
                {
                    // wallpaperEnabled is always true inside this branch, so the copy is saved
                    // under the "wallpaper" base name.
                    Uri uriToGallery = copyAssetToGallery(position, wallpaperEnabled);
                    Uri galleryImageUri = null;
                    File imageFile = new File(uriToGallery.getPath());
                    String imagePath = imageFile.getAbsolutePath();
                    ContentResolver cr = getContentResolver();
                    Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    String[] selectColumns = new String[]{MediaStore.Images.Media._ID};
                    String filter = MediaStore.Images.Media.DATA + "=? ";
                    String[] selectArgs = new String[]{imagePath};
                    // Looks up the MediaStore row whose DATA column equals the copy's absolute
                    // path, so a file that is already indexed is reused rather than inserted
                    // twice.
                    Cursor cursor = cr.query(images, selectColumns, filter, selectArgs, null);

                    if (cursor != null && cursor.moveToFirst())
                    {
                        int wallpaperImageId = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID));
                        galleryImageUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(wallpaperImageId));
                    }
                    else
                    {
                        // Inserts a row only when the copy exists on disk. If the copy failed,
                        // galleryImageUri stays null and no chooser is shown.
                        if (imageFile.exists())
                        {
                            // Add it to the gallery so we get a content URI
                            ContentValues values = new ContentValues();
                            values.put(MediaStore.Images.Media.DATA, imagePath);
                            galleryImageUri = cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                        }
                    }
                    if (cursor != null)
                        cursor.close();

                    if (galleryImageUri != null)
                    {
                        // Launch the "Use as" activity chooser
                        Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                        intent.setDataAndType(galleryImageUri, "image/*");
                        intent.putExtra("mimeType", "image/*");
                        String attachTitle = getString(R.string.set_as_chooser_title);

                        Intent chooserIntent = Intent.createChooser(intent, attachTitle);
                        // Makes the chooser start as a new task.
                        chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        getActivityTitleForAnalytics();
                        try
                        {
                            startActivity(chooserIntent);
                        }
                        catch (ActivityNotFoundException e)
                        {
                            // Nothing handles "Use as": fall back to the alternative or set the wallpaper directly
                            if (WallpaperCompat.hasAlternative())
                                WallpaperCompat.showAlternative(this);
                            else
                            {
                                // Fallback when nothing can take ACTION_ATTACH_DATA and
                                // WallpaperCompat has no alternative: it repeats the direct stream
                                // path, with the same pending flag and failure toast.
                                try
                                {
                                    if (path != "")
                                    {
                                        try
                                        {
                                            wallpaperPending = true;

                                            InputStream wallpaperInputStream = getResources().getAssets().open(path);

                                            WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);

                                            wallpaperManager.setStream(wallpaperInputStream);
                                            wallpaperInputStream.close();

                                            getActivityTitleForAnalytics();
                                        }
                                        catch (IOException e2)
                                        {
                                            wallpaperPending = false;
                                            Toast.makeText(this,
                                                                   R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                        }
                                    }
                                }
                                catch (NullPointerException e2)
                                {
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Binds one thumbnail per entry of the thumbnail path array; the adapter position doubles as
     * the photo index used by the click, wallpaper and share actions.
     */
    public final class PhotoAdapter extends RecyclerView.Adapter
    {
        private Context context;
        private ThumbnailCache imageCache = null;
        private final LayoutInflater inflater;
        String[] photoFiles;
        /**
         * The thumbnail list is a separate resource array from the full-size photo list that
         * getPhotoPath reads.
         */
        int photoArrayId = R.array.Gallery116764_photo_index_files;
        Resources resources = getResources();

        public PhotoAdapter(Context context)
        {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
            // Shared cache instance obtained from ThumbnailCache; every bind asks it for the
            // drawable.
            imageCache = ThumbnailCache.getInstance(context);
            photoFiles = resources.getStringArray(photoArrayId);
        }

        @Override
        public final int getItemCount()
        {
            return photoFiles.length;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position)
        {
            final PhotoViewHolder pHolder = (PhotoViewHolder) holder;

            String thumbnailUri;

            if (pHolder != null)
            {
                if (pHolder.thumbnail != null)
                {
                    // The thumbnail's asset path doubles as its cache key and as the view's tag.
                    thumbnailUri = "Gallery116764/gallery_713422_689035_116764/" + photoFiles[position];

                    final ThumbnailCallback callback =
                            new ThumbnailCallback(pHolder.thumbnail, thumbnailUri);
                    final ImageView thumbnail = pHolder.thumbnail;
                    // The tag records which path this recycled view now expects. When the cache
                    // already holds the drawable it is applied at once and the tag is cleared;
                    // otherwise get returns null, the tag stays set, and the image is left to the
                    // callback.
                    thumbnail.setTag(thumbnailUri);
                    BitmapDrawable cachedImage = imageCache.get(thumbnailUri, callback);
                    if (cachedImage != null)
                    {
                        thumbnail.setImageDrawable(cachedImage);
                        thumbnail.setTag(null);
                    }
                }
            }
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            // Inflates with the parent for layout params but without attaching, as RecyclerView
            // attaches the view itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.index_grid_entry, parent, false);
            return new PhotoViewHolder(view);
        }

        public final class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener
        {
            ImageView thumbnail = null;

            public PhotoViewHolder(View itemView)
            {
                super(itemView);
                itemView.setOnClickListener(this);
                // The context menu listener is registered only when the menu would have at least
                // one entry.
                if (wallpaperEnabled || shareEnabled)
                    itemView.setOnCreateContextMenuListener(this);

                thumbnail = (ImageView) itemView.findViewById(R.id.thumbnail);
                if (thumbnail != null)
                {
                    // Square LinearLayout params of thumbnailSize on each side, so the grid cells
                    // fill the width evenly across columnCount columns.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            thumbnailSize, thumbnailSize);

                    thumbnail.setLayoutParams(layoutParams);
                }
            }

            @Override
            public final void onClick(View v)
            {
                // getAdapterPosition returns NO_POSITION (-1) when the holder is no longer bound;
                // that value is passed on as it is.
                int position = getAdapterPosition();
                try
                {
                    // The detail activity is resolved at run time from this class's name plus
                    // "_Content". CLEAR_TOP reuses an instance already on the back stack, and
                    // index_position tells it which photo to show.
                    Class<?> cls = Class.forName("com.mivorio.dev689035.app713422.Gallery116764" + "_Content");
                    Intent intent = new Intent(Gallery116764.this, cls);

                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                    intent.putExtra("index_position", position);

                    ActivityStarter.start(Gallery116764.this, intent);
                }
                catch (ClassNotFoundException e)
                {
                    // The detail activity is looked up by name; ignore it if missing
                }
            }

            @Override
            public final void onCreateContextMenu(ContextMenu menu, View v,
                                                  ContextMenu.ContextMenuInfo menuInfo)
            {
                // The position becomes the menu item id, and the group id names the action (1
                // wallpaper, 3 share); onContextItemSelected reads both back.
                int position = getAdapterPosition();

                menu.setHeaderTitle(R.string.photo_context_menu_title);
                if (wallpaperEnabled)
                    menu.add(1, position, 0, R.string.photo_context_menu_wallpaper);
                if (shareEnabled)
                    menu.add(3, position, 0, R.string.photo_context_menu_share);
            }

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item)
    {
        // The item id carries the adapter position set when the menu was built. NO_POSITION is
        // for a holder no longer bound.
        int position = item.getItemId();
        // The item id is the adapter position stored when the menu was built.
        if (position != RecyclerView.NO_POSITION)
        {
            switch (item.getGroupId())
            {
                case 1:
                    if (wallpaperEnabled)
                    {
                        // Request code and position are stored before any permission request,
                        // because the grant arrives later in onRequestPermissionsResult.
                        permissionRequestCode = 2;
                        pendingItemId = position;
                        final String storagePermission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
                        // With storage permission already granted, the wallpaper is applied at
                        // once and no dialog is shown.
                        if (ContextCompat.checkSelfPermission(this, storagePermission) ==
                                        PackageManager.PERMISSION_GRANTED)
                        {
                            applyWallpaper(pendingItemId);
                        } else
                        {
                            // When the system says a rationale is due, a dialog explains it first.
                            // OK then requests the permission, and Cancel drops the request;
                            // pendingItemId keeps the position either way.
                            if (ActivityCompat.shouldShowRequestPermissionRationale(this, storagePermission))
                            {

                                String message = getString(R.string.file_save_permission_request);
                                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener()
                                {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which)
                                    {
                                        switch (which)
                                        {
                                            case DialogInterface.BUTTON_POSITIVE:
                                                ActivityCompat.requestPermissions(Gallery116764.this,
                                                                                  new String[]{storagePermission},
                                                                                  permissionRequestCode);
                                                break;

                                            case DialogInterface.BUTTON_NEGATIVE:
                                                break;
                                        }
                                    }
                                };

                                new android.support.v7.app.AlertDialog.Builder(this)
                                        .setMessage(message)
                                        .setPositiveButton(android.R.string.ok, listener)
                                        .setNegativeButton(android.R.string.cancel, listener)
                                        .create()
                                        .show();
                            } else
                            {
                                // No explanation needed, we can request the permission.
                                ActivityCompat.requestPermissions(this,
                                                                  new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                                  permissionRequestCode);
                            }
                        }
                    }
                    // The click is reported as handled whether or not the wallpaper was applied or
                    // is still waiting for permission.
                    return true;
                // The menu builder adds no group 2 entry; an item in that group is consumed and
                // does nothing.
                case 2:
                    return true;
                case 3:
                    if (shareEnabled)
                    {
                        Intent chooserIntent = null;

                        Intent intent = new Intent(Intent.ACTION_SEND);
                        // The type is always image/jpeg, whatever extension the asset has.
                        intent.setType("image/jpeg");
                        String path = getPhotoPath(position);
                        if (path != "")
                        {
                            // Shares a content URI on the FileAssetProvider authority followed by
                            // the asset path, so the receiving app reads the bytes through that
                            // provider and no copy on storage is needed.
                            intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.mivorio.dev689035.app713422.provider.FileAssetProvider/" + path));
                            chooserIntent = Intent.createChooser(intent, getString(R.string.share_using));
                        }

                        // The chooser is null when the photo path is empty, in which case nothing
                        // is shared.
                        if (chooserIntent != null)
                        {
                            startActivity(chooserIntent);
                        }
                    }
                    return true;
                default:
                    return super.onContextItemSelected(item);
            }
        }
        // Positions equal to NO_POSITION reach here and are passed to the default handling.
        return super.onContextItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // the activity.
        IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        registerReceiver(wallpaperReceiver, filter);

        if (windowColor == -1)
            windowColor = ThemeColors.getWindowColor(this);

        setToolbarTitle(R.string.Gallery116764_activity_title);

        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        if (recyclerView != null)
        {
            Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

            // Work out the thumbnail size we want for the columnar layout.
            int screenWidth = display.getWidth();
            int screenHeight = display.getHeight();
            // The target size is a third of the shorter screen side. On a 1920x1080 landscape
            // screen that is min(640, 360) = 360, so 1920 / 360 gives 5 by integer division.
            int targetSize = Math.min(screenWidth / 3, screenHeight / 3);
            columnCount = screenWidth / targetSize;
            // Rounds the column count up when the division left a remainder. In the 1920x1080
            // example 5 < 5.33, so there are 6 columns and thumbnailSize becomes 1920 / 6 = 320.
            if (columnCount < (double) screenWidth / targetSize)
                columnCount++;

            // Adjust the target size for the actual relative distribution of the current column count
            thumbnailSize = screenWidth / columnCount;

            // Item sizes never change the RecyclerView's own size, so it can skip relayout when
            // the data changes.
            recyclerView.setHasFixedSize(true);

            // Pick the layout manager for the layout type
            switch (layoutType)
            {
                case 0:
                    layoutManager = new LinearLayoutManager(this);
                    break;
                case 1:
                    layoutManager = new GridLayoutManager(this, columnCount);
                    break;
                default:
                    layoutManager = new LinearLayoutManager(this);
            }
            recyclerView.setLayoutManager(layoutManager);

            // specify an adapter
            adapter = new PhotoAdapter(this);
            // The spacing decoration is added only for the grid layout.
            if (layoutType == 1)
                recyclerView.addItemDecoration(new GridSpacingDecoration(this));
            recyclerView.setAdapter(adapter);
        }
        // Shows a banner ad in the content layout under the grid.
        LinearLayout bannerAdView = (LinearLayout) findViewById(R.id.contentAdLayout);
        AdManager.showBanner(this, bannerAdView, AdSettings.Placement.CONTENT);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Matches the registerReceiver call in onCreate; leaving it registered would leak the
        // receiver past the activity.
        unregisterReceiver(wallpaperReceiver);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    @Override
    protected void onStart()
    {
        super.onStart();
    }

    @Override
    protected void onStop()
    {
        super.onStop();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults)
    {
        switch (requestCode)
        {
            case 2:
            {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {
                    // The grant only replays the stored position; applyWallpaper still checks
                    // wallpaperEnabled and the photo path itself.
                    applyWallpaper(pendingItemId);
                }
                return;
            }

            default:
                // Request codes other than 2 go to the default handling.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
