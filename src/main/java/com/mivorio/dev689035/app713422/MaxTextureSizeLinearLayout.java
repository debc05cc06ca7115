/*
 * Records the largest bitmap width and height a canvas accepts into the static MaxBitmapSize
 * fields, on hardware-accelerated canvases from API 14 on, then stops drawing itself so the
 * reading happens at most once.
 */
package com.mivorio.dev689035.app713422;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Captures the maximum bitmap size a hardware accelerated canvas supports on
 * the first draw.
 *
 */
public class MaxTextureSizeLinearLayout extends LinearLayout {
  
  public MaxTextureSizeLinearLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    // LinearLayout skips onDraw by default; turning that off makes the first draw reach the
    // capture code.
    setWillNotDraw(false);
  }

  public MaxTextureSizeLinearLayout(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    setWillNotDraw(false);
  }
  
  @Override
  public void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && canvas.isHardwareAccelerated()) {
      MaxBitmapSize.width = canvas.getMaximumBitmapWidth();
      MaxBitmapSize.height = canvas.getMaximumBitmapHeight();
    }
    // Turned back on after the first draw whether or not a value was captured, so a software
    // canvas never records a size.
    setWillNotDraw(true);
  }
}
