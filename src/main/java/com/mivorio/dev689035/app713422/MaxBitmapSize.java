/*
 * Plain mutable statics with no locking. ImageCache.sampleSize reads them and skips a limit that
 * is still 0.
 */
package com.mivorio.dev689035.app713422;

/**
 * The largest bitmap a hardware canvas takes, set by MaxTextureSizeLinearLayout's first hardware
 * draw; 0 until then.
 */
public final class MaxBitmapSize
{
    public static int width;
    public static int height;
}
