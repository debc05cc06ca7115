/*
 * Image view that sizes one or both of its dimensions from the drawable's intrinsic aspect ratio.
 * The constructor copies the layout attributes into final fields once. onMeasure then subtracts
 * padding from the incoming sizes and may cap them by a fraction of a chosen ancestor's size. It
 * then hands exact measure specs to ImageView's own measuring. With no drawable, with neither
 * adjust bit set, or when a dimension used as a divisor is not positive, the incoming specs pass
 * through unchanged.
 */
package com.mivorio.dev689035.app713422;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

public class AspectRatioImageView extends ImageView
{

    /**
     * Inflation constructor that delegates with defStyleAttr 0, so no theme default style is
     * applied.
     */
    public AspectRatioImageView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public AspectRatioImageView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        // Reads the view's own styleable with no default style resource. The array is recycled
        // once all five values have been copied into fields.
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.AspectRatioImageView, defStyleAttr, 0);
        // adjustDimensions is a bit set: bit 1 sizes height from width, and bit 2 sizes width from
        // height. A value of 3 sets both.
        heightFromWidth = (attributes.getInt(R.styleable.AspectRatioImageView_adjustDimensions, 0) & 1) == 1;
        widthFromHeight = (attributes.getInt(R.styleable.AspectRatioImageView_adjustDimensions, 0) & 2) == 2;
        // NO_ID means no ancestor cap. Ratios default to 1.0, and when both are 1.0 the cap is
        // skipped as well.
        ratioParentId = attributes.getResourceId(R.styleable.AspectRatioImageView_ratioParent, NO_ID);
        widthRatio = attributes.getFloat(R.styleable.AspectRatioImageView_ratioX, 1.0F);
        heightRatio = attributes.getFloat(R.styleable.AspectRatioImageView_ratioY, 1.0F);
        attributes.recycle();
    }

    /**
     * Works on the content box, narrows it by the ancestor cap, then picks a branch from the two
     * adjust bits. Example with both bits set: a 200x100 drawable in a 300x300 content box gives
     * scale min(1.5, 3.0) = 1.5, so the content becomes 300x150, plus padding, both EXACTLY.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        int horizontalPadding = getPaddingLeft() + getPaddingRight();
        int verticalPadding = getPaddingTop() + getPaddingBottom();
        // Only the spec size is taken and the mode is ignored, so an AT_MOST or UNSPECIFIED size
        // is treated like an exact one.
        double availableWidth = MeasureSpec.getSize(widthMeasureSpec) - horizontalPadding;
        double availableHeight = MeasureSpec.getSize(heightMeasureSpec) - verticalPadding;
        // Limit the available size to a fraction of the chosen ancestor's size
        if(ratioParentId != NO_ID && (widthRatio != 1.0D || heightRatio != 1.0D))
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
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                if(layoutParams != null)
                {
                    double maxWidth;
                    // A positive layout size is used as a fixed size. MATCH_PARENT and
                    // WRAP_CONTENT are negative constants and 0 is not positive, so these fall
                    // back to the ancestor's last measured size. Example: a 1000 px ancestor with
                    // widthRatio 0.5 and 20 px horizontal padding gives maxWidth = 1000 * 0.5 - 20
                    // = 480.
                    if(layoutParams.width > 0)
                    {
                        maxWidth = layoutParams.width * widthRatio - horizontalPadding;
                    } else
                    {
                        maxWidth = view.getMeasuredWidth() * widthRatio - horizontalPadding;
                    }
                    double maxHeight;
                    if(layoutParams.height > 0)
                    {
                        maxHeight = layoutParams.height * heightRatio - verticalPadding;
                    } else
                    {
                        maxHeight = view.getMeasuredHeight() * heightRatio - verticalPadding;
                    }
                    // A cap can only lower a size, never raise it. A non-positive cap, such as one
                    // from an ancestor not yet measured, is ignored.
                    if(maxHeight > 0.0D && availableHeight > maxHeight)
                    {
                        availableHeight = maxHeight;
                    }
                    if(maxWidth > 0.0D && availableWidth > maxWidth)
                    {
                        availableWidth = maxWidth;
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
                double drawableWidth = drawable.getIntrinsicWidth();
                double drawableHeight = drawable.getIntrinsicHeight();
                if(drawableWidth > 0.0D && drawableHeight > 0.0D)
                {
                    // abs keeps the scale non-negative when padding exceeds the spec size and an
                    // available size goes below zero.
                    double scale = Math.min(Math.abs(availableWidth / drawableWidth), Math.abs(availableHeight / drawableHeight));
                    // Adding 0.5 before the int cast rounds non-negative values to the nearest
                    // pixel. Padding is added back because measure specs cover the whole view, not
                    // just its content.
                    super.onMeasure(MeasureSpec.makeMeasureSpec((int)((drawableWidth * scale) + 0.5D) + horizontalPadding, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec((int)((scale * drawableHeight) + 0.5D) + verticalPadding, MeasureSpec.EXACTLY));
                    return;
                } else
                {
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                    return;
                }
            }
            if(heightFromWidth)
            {
                double drawableWidth = drawable.getIntrinsicWidth();
                if(drawableWidth > 0.0D)
                {
                    // Width keeps its incoming spec, and height becomes availableWidth times the
                    // drawable's height-to-width ratio. Example: 400 px available and a 200x100
                    // drawable give 400 * 100 / 200 = 200 px, plus vertical padding.
                    super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((int)(availableWidth * drawable.getIntrinsicHeight() / drawableWidth + 0.5D) + verticalPadding, MeasureSpec.EXACTLY));
                    return;
                } else
                {
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                    return;
                }
            }
            if(widthFromHeight)
            {
                double drawableHeight = drawable.getIntrinsicHeight();
                if(drawableHeight > 0.0D)
                {
                    // Mirrors the branch above: height keeps its spec and width is scaled from
                    // availableHeight. Example: 300 px with a 100x200 drawable gives 150 px, plus
                    // horizontal padding.
                    super.onMeasure(MeasureSpec.makeMeasureSpec((int)(drawable.getIntrinsicWidth() * availableHeight / drawableHeight + 0.5D) + horizontalPadding, MeasureSpec.EXACTLY), heightMeasureSpec);
                    return;
                } else
                {
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                    return;
                }
            } else
            {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                return;
            }
        } else
        {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
    }

    /**
     * These five fields are set once from attributes in the constructor and are read only by
     * onMeasure.
     */
    private final boolean heightFromWidth;
    private final double heightRatio;
    private final int ratioParentId;
    private final boolean widthFromHeight;
    private final double widthRatio;
}
