/*
 * Reuses ImageCache with a square target and its own singleton, so thumbnails and full photos
 * never evict each other.
 */
package com.mivorio.dev689035.app713422;

import android.content.Context;

/**
 * The grid's image cache: decodes are sampled to a thumbnail, a third of the screen's shorter
 * side.
 */
public class ThumbnailCache extends ImageCache
{
    private static ThumbnailCache instance;

    private ThumbnailCache(Context context, int size)
    {
        super(context, size, size);
    }

    public static synchronized ThumbnailCache getInstance(Context context)
    {
        if (instance == null)
        {
            // Example: a 1080-pixel shorter side gives a 360×360 target.
            int size = DisplayUtils.getScreenWidth(context) / 3;
            instance = new ThumbnailCache(context.getApplicationContext(), size);
        }
        return instance;
    }
}
