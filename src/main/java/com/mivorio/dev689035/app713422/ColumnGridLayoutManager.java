package com.mivorio.dev689035.app713422;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

/**
 * spanCount keeps the base count given from outside. Computed counts are set on the grid alone,
 * so each recompute starts from the base, not from the last adapted count.
 */
public class ColumnGridLayoutManager extends GridLayoutManager
{
    protected final class SpanCountLayoutListener
        implements ViewTreeObserver.OnGlobalLayoutListener
    {

        @Override
        public final void onGlobalLayout()
        {
            // The listener removes itself first, so the recompute runs only once. Before API 16
            // only removeGlobalOnLayoutListener exists.
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
            {
                recyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            } else
            {
                recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
            ColumnGridLayoutManager.super.setSpanCount(computeSpanCount(spanCount));
        }

        private RecyclerView recyclerView;

        public SpanCountLayoutListener(RecyclerView recyclerView)
        {
            this.recyclerView = recyclerView;
        }
    }


    public ColumnGridLayoutManager(Context context, int spanCount)
    {
        super(context, spanCount);
        // Until the manager is attached, computeSpanCount returns its argument unchanged.
        recyclerViewRef = new WeakReference<RecyclerView>(null);
    }

    protected final int computeSpanCount(int baseCount)
    {
        RecyclerView recyclerView = recyclerViewRef.get();
        if(recyclerView != null)
        {
            if(recyclerView.getWidth() == 0)
            {
                // Not laid out yet; recompute once the width is known
                recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new SpanCountLayoutListener(recyclerView));
            } else
            {
                Context context = recyclerView.getContext();
                if(DisplayUtils.shouldAdaptColumns(context))
                {
                    // Try up to 8 extra columns and keep the count whose column width is closest to the preferred one
                    int width = recyclerView.getWidth();
                    // This is the preferred column width, and baseCount must be at least 1. With a
                    // 1080 px screen and base 2 it is 540. In a 1600 px view, 2 columns are 800
                    // wide (off by 260) and 3 are 533 (off by 7). 4 columns are 400 (off by 140),
                    // which is worse than the previous step, so the loop stops and returns 3.
                    int preferredWidth = DisplayUtils.getScreenWidth(context) / baseCount;
                    int step = 0;
                    // previousDifference holds the previous step's difference, and the loop stops
                    // as soon as the difference grows.
                    int previousDifference = Integer.MAX_VALUE;
                    int bestCount = baseCount;
                    int bestDifference = Integer.MAX_VALUE;
                    while(step < 9)
                    {
                        int difference = Math.abs(width / (baseCount + step) - preferredWidth);
                        if(difference < bestDifference)
                        {
                            bestCount = baseCount + step;
                            bestDifference = difference;
                        } else
                        if(difference > previousDifference)
                        {
                            break;
                        }
                        step++;
                        previousDifference = difference;
                    }
                    return bestCount;
                }
            }
        }
        return baseCount;
    }

    @Override
    public void onAttachedToWindow(RecyclerView recyclerView)
    {
        super.onAttachedToWindow(recyclerView);
        // A weak reference, so this manager does not keep the view alive.
        recyclerViewRef = new WeakReference<RecyclerView>(recyclerView);
        super.setSpanCount(computeSpanCount(spanCount));
    }

    @Override
    public void onDetachedFromWindow(RecyclerView recyclerView, RecyclerView.Recycler recycler)
    {
        super.onDetachedFromWindow(recyclerView, recycler);
        // After detach, recomputes return the count unchanged.
        recyclerViewRef = new WeakReference<RecyclerView>(null);
    }

    @Override
    public void setSpanCount(int spanCount)
    {
        super.setSpanCount(spanCount);
        this.spanCount = spanCount;
    }

    protected int spanCount;
    protected WeakReference<RecyclerView> recyclerViewRef;
}
