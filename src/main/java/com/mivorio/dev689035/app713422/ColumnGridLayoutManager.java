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
            if(Build.VERSION.SDK_INT < 16)
            {
                recyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            } else
            {
                recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
            ColumnGridLayoutManager.super.setSpanCount(ColumnGridLayoutManager.this.computeSpanCount(ColumnGridLayoutManager.this.spanCount));
        }

        private RecyclerView recyclerView;

        public SpanCountLayoutListener(RecyclerView recyclerview)
        {
            recyclerView = recyclerview;
        }
    }


    public ColumnGridLayoutManager(Context context, int i)
    {
        super(context, i);
        // Until the manager is attached, computeSpanCount returns its argument unchanged.
        recyclerViewRef = new WeakReference<RecyclerView>(null);
    }

    protected final int computeSpanCount(int i)
    {
        RecyclerView recyclerview = recyclerViewRef.get();
        if(recyclerview != null)
        {
            if(recyclerview.getWidth() == 0)
            {
                // Not laid out yet; recompute once the width is known
                recyclerview.getViewTreeObserver().addOnGlobalLayoutListener(new SpanCountLayoutListener(recyclerview));
            } else
            {
                Context context = recyclerview.getContext();
                if(DisplayUtils.shouldAdaptColumns(context))
                {
                    // Try up to 8 extra columns and keep the count whose column width is closest to the preferred one
                    int k = recyclerview.getWidth();
                    // This is the preferred column width, and i must be at least 1. With a 1080 px
                    // screen and base 2 it is 540. In a 1600 px view, 2 columns are 800 wide (off
                    // by 260) and 3 are 533 (off by 7). 4 columns are 400 (off by 140), which is
                    // worse than the previous step, so the loop stops and returns 3.
                    int i1 = DisplayUtils.getScreenWidth(context) / i;
                    int step = 0;
                    // j holds the previous step's difference, and the loop stops as soon as the
                    // difference grows.
                    int j = 0x7fffffff;
                    int l = i;
                    int j1 = 0x7fffffff;
                    while(step < 9)
                    {
                        int i2 = Math.abs(k / (i + step) - i1);
                        if(i2 < j1)
                        {
                            l = i + step;
                            j1 = i2;
                        } else
                        if(i2 > j)
                        {
                            break;
                        }
                        step++;
                        j = i2;
                    }
                    return l;
                }
                recyclerview.getWidth();
            }
        }
        return i;
    }

    @Override
    public void onAttachedToWindow(RecyclerView recyclerview)
    {
        super.onAttachedToWindow(recyclerview);
        // A weak reference, so this manager does not keep the view alive.
        recyclerViewRef = new WeakReference<RecyclerView>(recyclerview);
        super.setSpanCount(computeSpanCount(spanCount));
    }

    @Override
    public void onDetachedFromWindow(RecyclerView recyclerview, RecyclerView.Recycler recycler)
    {
        super.onDetachedFromWindow(recyclerview, recycler);
        // After detach, recomputes return the count unchanged.
        recyclerViewRef = new WeakReference<RecyclerView>(null);
    }

    @Override
    public void setSpanCount(int i)
    {
        super.setSpanCount(i);
        spanCount = i;
    }

    protected int spanCount;
    protected WeakReference<RecyclerView> recyclerViewRef;
}
