/*
 * A swipeable photo viewer screen whose pages come from a string-array resource of asset file
 * names under one fixed asset folder. PhotoPagerAdapter builds a PhotoViewerFragment for each
 * entry and keeps weak references to them, so a caption toggle can reach pages that are already
 * live. Menu actions share the current photo through a content Uri or set it as wallpaper. The
 * wallpaper path goes through requestStoragePermission, which calls setAsWallpaper at once or
 * after onRequestPermissionsResult sees a grant for request code 2. setAsWallpaper then either
 * streams the asset into WallpaperManager, or copies it to Pictures, resolves a MediaStore Uri and
 * opens a "set as" chooser. wallpaperPending is shared with WallpaperSetReceiver, which is
 * registered in onCreate and unregistered in onDestroy, and caption visibility survives recreation
 * under the "CaptionState" bundle key.
 */
package com.mivorio.dev689035.app713422;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class Gallery116764_Content extends MivorioActivity implements ViewPager.OnPageChangeListener {
  int currentPosition = -1;
  /**
   * When true, onCreate opens the pager at the page given by the "index_position" intent extra.
   */
  private boolean applyIntentIndex = true;
  /**
   * Evaluated once when the activity is constructed; it gates the wallpaper menu entries and all
   * work in setAsWallpaper.
   */
  private boolean wallpaperEnabled = !WallpaperSupport.isDisabled();
  private boolean shareEnabled = true;
  private boolean captionsDefault = false;
  private final BroadcastReceiver wallpaperReceiver = new WallpaperSetReceiver();
  /**
   * Set to true just before a direct WallpaperManager.setStream call and cleared on IOException or
   * by WallpaperSetReceiver, so the success toast follows only a direct set and not the chooser
   * path.
   */
  private boolean wallpaperPending = false;
  /**
   * Replaced in onCreate, either from the saved bundle or from captionsDefault.
   */
  private boolean captionsVisible = captionsDefault;
  private ImageCache imageCache = null;


  private Uri copyPhotoToPictures(int currentItem, boolean isWallpaper) {
    String photoPath = getPhotoPath(currentItem);
    if (photoPath != "") {
      Uri assetUri = Uri.parse(photoPath);
      if (assetUri != null) {
        String fileName = assetUri.getLastPathSegment();
        // The extension keeps its dot, so "a.jpg" gives ".jpg", which uniqueFileUri appends
        // directly.
        String extension = fileName.substring(fileName.lastIndexOf("."));
        if (isWallpaper) {
          if (fileName != null && !"".equals(fileName)) {
            extension = fileName.substring(fileName.lastIndexOf("."));
            fileName = "wallpaper";
          } else {
            fileName = "wallpaper";
            extension = ".jpg";
          }
        } else if (fileName == null || "".equals(fileName)) {
          fileName = "image";
          extension = ".jpg";
        }

        // determine targetfile
        Uri resultUri = null;
        File targetFile = null;

        // create directory if necessary
        File targetDir;
        // Both branches resolve to a folder of the same name inside the shared Pictures directory;
        // the public-directory API is only used where the platform provides it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
          targetDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
              File.separator + "Gohan Wallpaper HD");
        } else {
          targetDir =
              new File(Environment.getExternalStorageDirectory() + File.separator
                  + "Pictures" + File.separator + "Gohan Wallpaper HD");
        }

        // Creates the folder and any missing parents the first time a photo is saved.
        if (!targetDir.exists()) {
          targetDir.mkdirs();
        }
        // create file
        String targetFileUri = targetDir.getAbsolutePath();
        if (targetFileUri != null) {
          targetFileUri = uniqueFileUri(targetFileUri, fileName, extension);
        }

        if (targetFileUri != null) {
          resultUri = Uri.parse(targetFileUri);
          if (resultUri != null) {
            targetFile = new File(resultUri.getPath());
          }
        }

        // copy to file if necessary
        if (targetFile != null) {
          try {
            // AssetManager.openFd only works for assets stored uncompressed in the package; a
            // compressed asset throws here and ends in the failure toast.
            copyStream(getResources().getAssets().openFd(photoPath), targetFile);
            // Asks the media scanner to index the new file so that gallery apps and MediaStore can
            // see it.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, resultUri));
          } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
          }
        }

        return resultUri;
      }
    }

    return null;
  }

  private static String uniqueFileUri(String targetFileUri, String fileName, String extension) {
    String newfileName = fileName + extension;
    File targetFile = new File(targetFileUri, newfileName);
    int trycounter = 0;

    while (targetFile.exists()) {
      trycounter++;
      newfileName = fileName + trycounter + extension;
      targetFile = new File(targetFileUri, newfileName);
    }

    return "file://" + targetFileUri + File.separator + newfileName;
  }

  /**
   * Holds 2, the request code that onRequestPermissionsResult matches.
   */
  private int permissionRequestCode;

  /**
   * If write access to external storage is already granted, sets the current page as wallpaper at
   * once. Otherwise it requests the permission, first showing a rationale dialog when the platform
   * says one is due. A grant then arrives in onRequestPermissionsResult.
   */
  private void requestStoragePermission() {
    permissionRequestCode = 2;

    if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

      // Should we show an explanation?
      if (ActivityCompat.shouldShowRequestPermissionRationale(this,
          Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
        // Show an explanation to the user; the permission is requested again
        // once the user accepts it.

        // build Dialog
        String message = getString(R.string.file_save_permission_request);
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int whichButton) {
            switch (whichButton) { // respond to click on a button
              case DialogInterface.BUTTON_POSITIVE:
                // Only OK asks again; Cancel just closes the dialog, so the wallpaper is not set.
                ActivityCompat.requestPermissions(Gallery116764_Content.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    permissionRequestCode);
                break;

              case DialogInterface.BUTTON_NEGATIVE:
                break;
            }
          }
        };

        // build and show Dialog
        new android.support.v7.app.AlertDialog.Builder(this)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, listener)
            .setNegativeButton(android.R.string.cancel, listener)
            .create()
            .show();
      } else {
        // No explanation needed, we can request the permission.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
      }
    } else {
      setAsWallpaper(pager.getCurrentItem());
    }
  }

  /**
   * Indices outside the adapter's range are ignored, which keeps calls such as position + 1 on the
   * last page harmless. instantiateItem hands back the fragment the adapter already holds for that
   * position.
   */
  private void updateFragmentCaptions(int fragmentIndex, boolean visible, boolean animate) {
    if (fragmentIndex >= 0 && fragmentIndex < pagerAdapter.getCount()) {
      PhotoViewerFragment fragment = (PhotoViewerFragment) pagerAdapter.instantiateItem(pager, fragmentIndex);
      if (fragment != null) {
        fragment.setCaptionsVisible(visible, animate);
      }
    }
  }

  /**
   * Copies in 8 KB chunks through buffered streams and closes the input and then the output in
   * finally. An IOException is printed and rethrown, so copyPhotoToPictures can show its toast.
   */
  private static void copyStream(AssetFileDescriptor asset, File targetFile) throws IOException {
    InputStream input = null;
    OutputStream output = null;

    try {
      byte[] buffer = new byte[8192];

      input = new BufferedInputStream(asset.createInputStream());
      output = new BufferedOutputStream(new FileOutputStream(targetFile));

      int len;
      while ((len = input.read(buffer)) != -1) {
        output.write(buffer, 0, len);
      }
    } catch (IOException e) {
      e.printStackTrace();
      throw e;
    } finally {
      try {
        if (input != null) input.close();
        if (output != null) output.close();
      } catch (IOException e) {
        e.printStackTrace();
        throw e;
      }
    }
  }

  /**
   * Returns null when sharing is off or the index has no asset. Otherwise it returns a chooser
   * wrapping ACTION_SEND, whose stream is the asset path appended to the app's file-asset provider
   * authority, with the type fixed as image/jpeg.
   */
  private Intent createShareIntent(int currentItem) {
    Intent shareIntent = null;

    if (shareEnabled) {
      shareIntent = new Intent(Intent.ACTION_SEND);
      shareIntent.setType("image/jpeg");
      String photoPath = getPhotoPath(currentItem);
      if (photoPath != "") {
        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.mivorio.dev689035.app713422.provider.FileAssetProvider/" + photoPath));
      } else {
        shareIntent = null;
      }

      if (shareIntent != null)
        shareIntent = Intent.createChooser(shareIntent, getString(R.string.share_using));
    }

    return shareIntent;
  }

  /**
   * Maps a page index to its asset-relative path. For example, entry "a.jpg" becomes
   * "Gallery116764/gallery_713422_689035_116764/a.jpg". An index out of range or a blank entry
   * yields "", which callers check before doing any work. The resource array is read again on
   * every call.
   */
  private String getPhotoPath(int currentItem) {
    String basePath = "Gallery116764/gallery_713422_689035_116764/";
    String photoPath = "";
    String[] filePaths = getResources().getStringArray(R.array.Gallery116764_photo_files);

    if (currentItem >= 0 && currentItem < filePaths.length && !filePaths[currentItem].equals("")) {
      photoPath = basePath + filePaths[currentItem];
    }
    return photoPath;
  }

  /**
   * Below API 9, unless WallpaperCompat.prefersChooser() says otherwise, the asset is streamed
   * straight into WallpaperManager. Otherwise the photo is copied to Pictures, resolved to a
   * MediaStore content Uri, and offered through an ATTACH_DATA ("set as") chooser.
   */
  private void setAsWallpaper(int currentItem) {
    // Stays null when the MediaStore lookup and the insert both fail, and in that case no chooser
    // is started.
    Uri newWallpaperUri = null;

    if (wallpaperEnabled) {
      // set the wallpaper directly on API levels below 9
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !WallpaperCompat.prefersChooser()) {
        String photoPath = getPhotoPath(currentItem);
        if (photoPath != "") {
          try {
            // Set before setStream so that the wallpaper-changed broadcast, when it arrives, finds
            // the flag already raised.
            wallpaperPending = true;
            InputStream stream = getResources().getAssets().open(photoPath);
            WallpaperManager.getInstance(this).setStream(stream);
            stream.close();
            getActivityTitleForAnalytics();
          } catch (IOException e) {
            wallpaperPending = false;
            Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
          }
        }
      } else { // otherwise offer a "set as" chooser
        String photoPath = getPhotoPath(currentItem);
        if (photoPath != "") {

          // Copy the photo to the pictures folder
          Uri uri = copyPhotoToPictures(currentItem, wallpaperEnabled);

          File file = new File(uri.getPath());
          String imagePath = file.getAbsolutePath();
          String[] projection = {MediaStore.Images.Media._ID};

          Cursor cursor = getContentResolver().query(
              MediaStore.Images.Media.EXTERNAL_CONTENT_URI,

              // which columns to return
              projection,

              // which rows to return (the copied file)
              MediaStore.Images.Media.DATA + "=? ",
              new String[]{imagePath},

              // sort order (none)
              null);

          // An existing row is reused; otherwise a new row is inserted that holds only the file
          // path.
          if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID));
            newWallpaperUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                String.valueOf(id));
          } else if (file.exists()) {
            // file exists -> insert into Mediastore
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, imagePath);

            newWallpaperUri = getContentResolver().insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
          }
          if (cursor != null) {
            cursor.close();
          }

          if (newWallpaperUri != null) {
            // suggest cropping
            Intent intentWallpaperChooser = new Intent(Intent.ACTION_ATTACH_DATA);
            // ATTACH_DATA with a MediaStore content Uri lets the user pick a handler that can use
            // the image as wallpaper. The "mimeType" extra repeats the type for handlers that read
            // it from extras.
            intentWallpaperChooser.setDataAndType(newWallpaperUri, "image/*");
            intentWallpaperChooser.putExtra("mimeType", "image/*");

            intentWallpaperChooser = Intent.createChooser(intentWallpaperChooser,
                getString(R.string.set_as_chooser_title));
            intentWallpaperChooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            getActivityTitleForAnalytics();
            try {
              startActivity(intentWallpaperChooser);
            } catch (ActivityNotFoundException e) {
              // With no activity able to take the chooser, a WallpaperCompat alternative is tried
              // if one exists; otherwise the asset is streamed straight into WallpaperManager, as
              // on old API levels.
              if (WallpaperCompat.hasAlternative()) {
                WallpaperCompat.showAlternative(this);
              } else {
                // set directly otherwise
                try {
                  if (photoPath != "") {
                    try {
                      wallpaperPending = true;
                      InputStream stream = getResources().getAssets().open(photoPath);
                      WallpaperManager.getInstance(this).setStream(stream);
                      stream.close();
                      getActivityTitleForAnalytics();
                    } catch (IOException e1) {
                      wallpaperPending = false;
                      Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG)
                          .show();
                    }
                  }
                } catch (NullPointerException npe) {
                  // ignore
                }
              }
            }
          }
        }
      }
    }
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    // While a swipe is in progress, the current page and the next page are both visible, so both
    // get the current caption state without animation.
    updateFragmentCaptions(position, captionsVisible, false);
    updateFragmentCaptions(position + 1, captionsVisible, false);
  }

  @Override
  public void onPageSelected(int position) {
    updateFragmentCaptions(position, captionsVisible, false);
  }

  @Override
  public void onPageScrollStateChanged(int state) {
  }

  @Override
  protected String getActivityTitleForAnalytics() {
    return getString(R.string.Gallery116764_activity_title);
  }

  @Override
  protected String getActivityTypeForAnalytics() {
    return "Photo";
  }

  /**
   * Returns the ID of the style resource containing view overrides for this
   * activity's content, using the pinned variant of the unpinned styles.
   */
  @Override
  protected int getDetailOverridesResId() {
    // Swaps the two unpinned detail styles for their pinned counterparts; any other style passes
    // through unchanged.
    int detailOverrides = super.getDetailOverridesResId();
    if (detailOverrides == R.style.DetailOverrides_UnpinnedWithBackgroundImage) {
      detailOverrides = R.style.DetailOverrides_PinnedWithBackgroundImage;
    } else if (detailOverrides == R.style.DetailOverrides_UnpinnedNoImage) {
      detailOverrides = R.style.DetailOverrides_PinnedNoImage;
    }
    return detailOverrides;
  }

  @Override
  protected boolean getHandleCustomWindowColor() {
    return false;
  }

  /**
   * Returns the class names of this activity's parents.
   *
   * @return The class names of this activity's parents.
   */
  @Override
  public String[] getParentClassNamesArray() {
    return getResources().getStringArray(R.array.activity_000_classes);
  }

  @Override
  protected boolean isDetailActivity() {
    return true;
  }

  /**
   * Checks whether the parent is reachable from within the app.
   *
   * @return Whether the parent is reachable from within the app.
   */
  @Override
  protected boolean isParentReachable() {
    // parentHelper is static and shared by every instance of this activity.
    return parentHelper.isReachable(this, "material");
  }

  /**
   * Checks whether to show a ToolBar or not.
   *
   * @return Whether ToolBar should be enabled.
   */
  @Override
  protected boolean isToolbarEnabled() {
    return true;
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
  }

  @Override
  public boolean onContextItemSelected(MenuItem item) {
    boolean result = false;

    int currentItem = pager.getCurrentItem();
    // The numbers in the switch are the menu group IDs added in onCreateContextMenu: 1 is
    // wallpaper and 3 is share, while group 2 is consumed without any action.
    if (currentItem != -1) {
      switch (item.getGroupId()) {
        case 1: // Wallpaper
          if (wallpaperEnabled) {
            requestStoragePermission();
          }
          result = true;
          break;
        case 2:
          result = true;
          break;
        case 3: // Share
          if (shareEnabled) {
            Intent shareIntent = createShareIntent(currentItem);
            if (shareIntent != null) {
              startActivity(shareIntent);
            }
          }
          result = true;
          break;
      }
    }
    // Only items that are not handled here go on to the superclass.
    if (result)
      return result;
    else
      return super.onContextItemSelected(item);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // set Toolbar title
    setToolbarTitle(R.string.Gallery116764_activity_title);

    // In onCreate() we should build the current state of the UI
    if (savedInstanceState != null) {
      // A bundle without the key restores captions as visible, unlike a fresh start, which uses
      // captionsDefault (false).
      captionsVisible = savedInstanceState.getBoolean("CaptionState", true);
    } else {
      captionsVisible = captionsDefault;
    }

    imageCache = ImageCache.getInstance(this);

    IntentFilter intentFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
    // Paired with unregisterReceiver in onDestroy; the receiver lives for the whole activity.
    registerReceiver(wallpaperReceiver, intentFilter);

    pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());

    pager = (PhotoViewPager) findViewById(R.id.pager);
    // The 16 dp gap between pages is converted to pixels, for example 32 px at density 2.0.
    pager.setPageMargin((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources()
        .getDisplayMetrics()));
    pager.setAdapter(pagerAdapter);
    pager.setOnPageChangeListener(this);

    // A missing extra, or one equal to -1, leaves the pager on its first page; a valid index is
    // shown without a scroll animation.
    if (applyIntentIndex) {
      Bundle extras = getIntent().getExtras();
      int currentPosition = -1;
      if (extras != null) {
        currentPosition = extras.getInt("index_position", -1);
      }
      if (currentPosition != -1) {
        pager.setCurrentItem(currentPosition, false);
      }
    }

    LinearLayout contentAdLayout = (LinearLayout) findViewById(R.id.contentAdLayout);
    AdManager.showBanner(this, contentAdLayout, AdSettings.Placement.CONTENT);
  }

  @Override
  public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
    super.onCreateContextMenu(menu, v, menuInfo);

    menu.setHeaderTitle(R.string.photo_context_menu_title);
    if (wallpaperEnabled) {
      // The group numbers here are the values that onContextItemSelected switches on.
      menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
    }
    if (shareEnabled) {
      menu.add(3, 0, 0, R.string.photo_context_menu_share);
    }
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    MenuInflater inflater = getMenuInflater();
    inflater.inflate(R.menu.photo_viewer_options_menu, menu);

    if (menu != null) {
      // captionsDefault is only ever false here, so the captions item is always removed from the
      // inflated menu.
      if (!captionsDefault) {
        menu.removeItem(R.id.captions);
      }
      if (!wallpaperEnabled) {
        menu.removeItem(R.id.set_as_wallpaper);
      }
    }

    if (shareEnabled) {
      // The share item is added in code with the R.id.share ID so that onOptionsItemSelected
      // routes it, and it is shown as a toolbar action.
      MenuItem item = menu.add(0, R.id.share, 0, R.string.options_menu_share);
      if (item != null) {
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        item.setIcon(R.drawable.ic_share_black_24dp);
      }
    }

    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();

    unregisterReceiver(wallpaperReceiver);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {

    boolean result;
    switch (item.getItemId()) {

      case R.id.captions: {
        // Flips the shared flag first, so fragments created later by getItem also start with the
        // new state.
        captionsVisible = !captionsVisible;
        int currentItem = pager.getCurrentItem();

        updateFragmentCaptions(currentItem, captionsVisible, true);

        // Loop through Fragments and update the state of all onscreen captions
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
          // Entries can hold cleared weak references for destroyed pages; those yield null and are
          // skipped, as is the current page, which was already updated with animation.
          WeakReference<Fragment> weakFragmentReference = pagerAdapter.photoFragments.get(i);
          PhotoViewerFragment fragment =
              (PhotoViewerFragment) (weakFragmentReference != null ? weakFragmentReference.get() : null);

          if (i != currentItem && fragment != null) {
            fragment.setCaptionsVisible(captionsVisible, false);
          }
        }

        result = true;
      }
    break;
      case R.id.share:
        startActivity(createShareIntent(pager.getCurrentItem()));
        result = true;
        break;

      case R.id.set_as_wallpaper:
        requestStoragePermission();
        result = true;
        break;

      default:
        result = super.onOptionsItemSelected(item);
        break;
    }
    return result;
  }

  @Override
  protected void onPause() {
    super.onPause();
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
    switch (requestCode) {
      // Matches the code used in requestStoragePermission; empty result arrays mean the request
      // was cancelled.
      case 2:
        // if request is cancelled, the result arrays are empty.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          setAsWallpaper(pager.getCurrentItem());
        }
        return;

      default:
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        break;
    }
  }

  @Override
  protected void onRestoreInstanceState(Bundle savedInstanceState) {
    if (savedInstanceState != null) {
      // Reads the same key with the same default of true as onCreate, so both restore paths agree.
      captionsVisible = savedInstanceState.getBoolean("CaptionState", true);
    }

    // Always call the superclass so it can restore the view hierarchy
    super.onRestoreInstanceState(savedInstanceState);
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  @Override
  public void onSaveInstanceState(Bundle savedInstanceState) {
    super.onSaveInstanceState(savedInstanceState);

    // Written after the superclass call, next to the state the superclass saves.
    if (savedInstanceState != null) {
      // Save the current caption visibility
      savedInstanceState.putBoolean("CaptionState", captionsVisible);
    }
  }

  @Override
  protected void onStart() {
    super.onStart();
  }

  @Override
  protected void onStop() {
    super.onStop();
  }

  /**
   * Sets the content view for this activity's UI.
   */
  @Override
  protected void setContentView() {
    setContentView(R.layout.photo_main);
  }


  PhotoViewPager pager;
  PhotoPagerAdapter pagerAdapter;


  private static MivorioActivity.ParentHelper parentHelper = new MivorioActivity.ParentHelper();

  /**
   * Any wallpaper-change broadcast while a direct set is pending shows a single success toast and
   * clears the flag; broadcasts with no pending set are ignored.
   */
  private final class WallpaperSetReceiver extends BroadcastReceiver {
    private WallpaperSetReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
      if (wallpaperPending) {
        Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
        wallpaperPending = false;
      }
    }
  }

  public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Maps a position to the fragment last instantiated there. destroyItem clears the reference
     * but keeps the key, so lookups can return an empty reference.
     */
    Map<Integer, WeakReference<Fragment>> photoFragments = new HashMap<Integer, WeakReference<Fragment>>();

    public PhotoPagerAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
      super.destroyItem(container, position, object);

      WeakReference<Fragment> weakFragmentReference = photoFragments.get(position);
      if (weakFragmentReference != null) {
        weakFragmentReference.clear();
      }
    }

    @Override
    public int getCount() {
      Resources res = getResources();
      // The page count is the length of the file-name array, read again on every call.
      return res.getStringArray(R.array.Gallery116764_photo_files).length;
    }

    @Override
    public Fragment getItem(int position) {
      PhotoViewerFragment fragment = null;
      String fileName = "";
      String title = "";
      String caption = "";
      Resources res = getResources();

      if (res != null) {
        // Load Resources
        String[] fileNames = res.getStringArray(R.array.Gallery116764_photo_files);
        String[] titles = res.getStringArray(R.array.Gallery116764_photo_titles);
        String[] captions = res.getStringArray(R.array.Gallery116764_photo_captions);

        if (fileNames != null && titles != null && captions != null) {
          // The titles and captions arrays must have an entry for every index in the file-name
          // array, or these lookups throw.
          fileName = "Gallery116764/gallery_713422_689035_116764/" + fileNames[position];
          title = titles[position];
          caption = captions[position];

          // New fragments take the current captionsVisible value, so pages created after a toggle
          // match the pages already on screen.
          fragment = PhotoViewerFragment.newInstance(fileName, title, caption, captionsVisible, imageCache);
        }

      }

      return fragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
      // The superclass returns the fragment it already holds or one built by getItem; any older
      // reference for that position is cleared before it is replaced.
      Object fragment = super.instantiateItem(container, position);
      if (fragment != null) {
        PhotoViewerFragment photoFragment = (PhotoViewerFragment) fragment;
        WeakReference<Fragment> weakFragmentReference = photoFragments.get(position);
        if (weakFragmentReference != null) {
          weakFragmentReference.clear();
        }
        photoFragments.put(Integer.valueOf(position), new WeakReference<Fragment>(photoFragment));
      }
      return fragment;
    }
  }
}
