package com.mivorio.dev689035.app713422;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

/**
 * ImageView that derives one or both dimensions from the drawable's intrinsic aspect ratio. The
 * space it can use may be capped by a fraction of a chosen ancestor's size.
 */
public class AspectRatioImageView extends ImageView
{

    public AspectRatioImageView(Context context, AttributeSet attributeset)
    {
        this(context, attributeset, 0);
    }

    public AspectRatioImageView(Context context, AttributeSet attributeset, int i)
    {
        super(context, attributeset, i);
        TypedArray typedarray = context.obtainStyledAttributes(attributeset, R.styleable.AspectRatioImageView, i, 0);
        boolean flag;
        // Attribute 0 is a bit set: bit 1 sizes height from width, and bit 2 sizes width from
        // height. A value of 3 sets both.
        if((typedarray.getInt(0, 0) & 1) == 1)
        {
            flag = true;
        } else
        {
            flag = false;
        }
        heightFromWidth = flag;
        if((typedarray.getInt(0, 0) & 2) == 2)
        {
            flag = true;
        } else
        {
            flag = false;
        }
        widthFromHeight = flag;
        // -1 means no ancestor cap. Ratios default to 1.0, and when both are 1.0 the cap is
        // skipped as well.
        ratioParentId = typedarray.getResourceId(1, -1);
        widthRatio = typedarray.getFloat(2, 1.0F);
        heightRatio = typedarray.getFloat(3, 1.0F);
        typedarray.recycle();
    }

    @Override
    protected void onMeasure(int i, int j)
    {
        MeasureSpec.getMode(i);
        MeasureSpec.getMode(j);
        MeasureSpec.getSize(i);
        MeasureSpec.getSize(j);
        int k = getPaddingLeft() + getPaddingRight();
        int l = getPaddingTop() + getPaddingBottom();
        double d1 = MeasureSpec.getSize(i) - k;
        double d2 = MeasureSpec.getSize(j) - l;
        // Limit the available size to a fraction of the chosen ancestor's size
        if(ratioParentId != -1 && (widthRatio != 1.0D || heightRatio != 1.0D))
        {
            // Only the nearest ancestor with ratioParentId is used. Nothing is capped if none
            // matches or it has no layout params. The walk stops at the first parent that is no
            // View, such as the window's root.
            for(ViewParent parent = getParent(); parent instanceof View; parent = parent.getParent())
            {
                View view = (View)parent;
                if(view.getId() != ratioParentId)
                {
                    continue;
                }
                ViewGroup.LayoutParams layoutparams = view.getLayoutParams();
                if(layoutparams != null)
                {
                    double d;
                    // A fixed layout size is preferred. The measured size is the fallback and may
                    // come from an earlier pass.
                    if(layoutparams.width > 0)
                    {
                        d = (double)layoutparams.width * widthRatio - (double)k;
                    } else
                    {
                        d = (double)view.getMeasuredWidth() * widthRatio - (double)k;
                    }
                    double d3;
                    if(layoutparams.height > 0)
                    {
                        d3 = (double)layoutparams.height * heightRatio - (double)l;
                    } else
                    {
                        d3 = (double)view.getMeasuredHeight() * heightRatio - (double)l;
                    }
                    // A cap can only shrink the available space. Caps that are zero or negative
                    // are ignored.
                    if(d3 > 0.0D && d2 > d3)
                    {
                        d2 = d3;
                    }
                    if(d > 0.0D && d1 > d)
                    {
                        d1 = d;
                    }
                }
                break;
            }

        }
        Drawable drawable = getDrawable();
        if(drawable != null)
        {
            if(heightFromWidth && widthFromHeight)
            {
                double d7 = drawable.getIntrinsicWidth();
                double d8 = drawable.getIntrinsicHeight();
                if(d7 > 0.0D && d8 > 0.0D)
                {
                    // Uniform scale that fits both limits. For a 200x100 drawable in 400x400 of
                    // space, the scale is min(2, 4) = 2, giving 400x200 plus padding, EXACTLY.
                    double d6 = Math.min(Math.abs(d1 / d7), Math.abs(d2 / d8));
                    super.onMeasure(MeasureSpec.makeMeasureSpec((int)((d7 * d6) + 0.5D) + k, 0x40000000), MeasureSpec.makeMeasureSpec((int)((d6 * d8) + 0.5D) + l, 0x40000000));
                    return;
                } else
                {
                    // Drawables without a positive intrinsic size, such as color drawables
                    // returning -1, get a normal measure.
                    super.onMeasure(i, j);
                    return;
                }
            }
            if(heightFromWidth)
            {
                double d9 = drawable.getIntrinsicWidth();
                if(d9 > 0.0D)
                {
                    // Rounds to the nearest pixel while the width spec passes through unchanged.
                    // At 300 px wide with a 200x100 drawable, the height is 150 plus vertical
                    // padding.
                    super.onMeasure(i, MeasureSpec.makeMeasureSpec((int)(d1 * drawable.getIntrinsicHeight() / d9 + 0.5D) + l, 0x40000000));
                    return;
                } else
                {
                    super.onMeasure(i, j);
                    return;
                }
            }
            if(widthFromHeight)
            {
                double d10 = drawable.getIntrinsicHeight();
                if(d10 > 0.0D)
                {
                    super.onMeasure(MeasureSpec.makeMeasureSpec((int)(drawable.getIntrinsicWidth() * d2 / d10 + 0.5D) + k, 0x40000000), j);
                    return;
                } else
                {
                    super.onMeasure(i, j);
                    return;
                }
            } else
            {
                super.onMeasure(i, j);
                return;
            }
        } else
        {
            super.onMeasure(i, j);
            return;
        }
    }

    private final boolean heightFromWidth;
    private final double heightRatio;
    private final int ratioParentId;
    private final boolean widthFromHeight;
    private final double widthRatio;
}
