/*
 * Serves decoded asset images from an LRU map. get() answers a hit at once. On a miss it runs
 * decode() on the shared AsyncTask pool, stores the result and posts it to the caller's
 * ThumbnailCallback on the main looper. decode() reads each asset twice, first only for its
 * bounds, so that sampleSize() can pick a power-of-two reduction before any pixels are allocated.
 * ThumbnailCache reuses all of this with a smaller, square target.
 */
package com.mivorio.dev689035.app713422;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.LruCache;

import java.io.IOException;
import java.io.InputStream;

/**
 * App-wide memory cache of images decoded from the app's assets, keyed by asset path. A miss
 * decodes the image off the UI thread and hands it to the callback on the UI thread. Decodes are
 * sampled down to the target size, and to MaxBitmapSize once it is known.
 */
public class ImageCache
{
    /**
     * Holds the instance of this base class only. ThumbnailCache keeps its own instance, and each
     * instance has its own map, so the two never share or evict each other's entries.
     */
    private static ImageCache instance;

    private final Resources resources;
    private final AssetManager assets;
    private final int targetWidth;
    private final int targetHeight;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    // Sized in KB: an eighth of the heap.
    private final LruCache<String, BitmapDrawable> cache =
            new LruCache<String, BitmapDrawable>((int) (Runtime.getRuntime().maxMemory() / 1024 / 8))
            {
                @Override
                protected int sizeOf(String key, BitmapDrawable value)
                {
                    // Weighs each entry by its bitmap's size in KB, the same unit as maxSize. For
                    // example, a 1080×1920 ARGB_8888 bitmap counts as 8100.
                    return value.getBitmap().getByteCount() / 1024;
                }
            };

    protected ImageCache(Context context, int targetWidth, int targetHeight)
    {
        resources = context.getResources();
        assets = context.getAssets();
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
    }

    /**
     * The photo cache, with the screen as its target size.
     */
    public static synchronized ImageCache getInstance(Context context)
    {
        if (instance == null)
        {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            // Uses the application context so that the kept Resources and AssetManager don't hold
            // an activity. The target is the orientation current at first call and stays fixed
            // after that.
            instance = new ImageCache(context.getApplicationContext(), metrics.widthPixels, metrics.heightPixels);
        }
        return instance;
    }

    /**
     * Returns the cached image, or null after starting its decode; the callback gets it then.
     */
    public BitmapDrawable get(final String assetPath, final ThumbnailCallback callback)
    {
        BitmapDrawable cached = cache.get(assetPath);
        if (cached != null)
            return cached;

        // Every miss starts its own decode, even for a path that is already being decoded. The
        // later put then replaces the earlier entry.
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable()
        {
            @Override
            public void run()
            {
                final BitmapDrawable drawable = decode(assetPath);
                // A failed decode is neither cached nor reported, so the callback never runs and
                // the view keeps its tag.
                if (drawable == null)
                    return;
                // The image is cached before the post, so a view rebound before the callback runs
                // still finds it on its next get.
                cache.put(assetPath, drawable);
                mainHandler.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        callback.onImageLoaded(drawable);
                    }
                });
            }
        });
        return null;
    }

    private BitmapDrawable decode(String assetPath)
    {
        try
        {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the header, so outWidth and outHeight are known without
            // allocating pixels.
            options.inJustDecodeBounds = true;
            InputStream bounds = assets.open(assetPath);
            BitmapFactory.decodeStream(bounds, null, options);
            // A second open is needed because the first pass has consumed the stream.
            bounds.close();

            options.inSampleSize = sampleSize(options.outWidth, options.outHeight);
            options.inJustDecodeBounds = false;
            InputStream in = assets.open(assetPath);
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();
            return bitmap != null ? new BitmapDrawable(resources, bitmap) : null;
        }
        catch (IOException e)
        {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The largest power of two that keeps the image at least the target size, raised further
     * until the image fits MaxBitmapSize once that is known.
     */
    private int sampleSize(int width, int height)
    {
        // Example with a 360×360 thumbnail target and a 4000×3000 asset. At 2 the asset is
        // 2000×1500, at 4 it is 1000×750 and at 8 it is 500×375, all large enough. At 16 the
        // width, 250, is under 360, so the result is 8.
        int sample = 1;
        while (width / (sample * 2) >= targetWidth && height / (sample * 2) >= targetHeight)
            sample *= 2;
        // Example with a 4096×4096 limit and sample 1 on an 8000×3000 asset: 8000 is over 4096, so
        // the sample becomes 2, and 4000 fits. A limit of 0 is skipped.
        while ((MaxBitmapSize.width > 0 && width / sample > MaxBitmapSize.width)
                || (MaxBitmapSize.height > 0 && height / sample > MaxBitmapSize.height))
            sample *= 2;
        return sample;
    }
}
