package android.app.wallpaper;

/**
 * Robolectric 4.18.1's WallpaperManager shadow names this API 36 class in its methods; SDK 35's
 * android-all lacks it, so the shadow could not load. Nothing here uses it.
 */
public final class WallpaperDescription
{
}
