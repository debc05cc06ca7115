/*
 * Binds one ImageView to one asset path; ImageCache calls onImageLoaded on the UI thread.
 */
package com.mivorio.dev689035.app713422;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

/**
 * Sets a decoded image on its view, unless the view has meanwhile been bound to another image:
 * the view's tag names the image it expects.
 */
public class ThumbnailCallback
{
    private final ImageView imageView;
    private final String assetPath;

    public ThumbnailCallback(ImageView imageView, String assetPath)
    {
        this.imageView = imageView;
        this.assetPath = assetPath;
    }

    public void onImageLoaded(BitmapDrawable drawable)
    {
        // A null tag, from a view never set or already filled, counts as a mismatch. A match is
        // cleared, so later callbacks for the view do nothing.
        if (assetPath.equals(imageView.getTag()))
        {
            imageView.setImageDrawable(drawable);
            imageView.setTag(null);
        }
    }
}
