/*
 * A RecyclerView decoration that reads one dimension when it is built and returns it as every
 * cell's offset on all four sides.
 */
package com.mivorio.dev689035.app713422;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Gives every grid cell the same inset on each side, so neighbouring cells are a grid_spacing
 * apart.
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration
{
    private final int inset;

    public GridSpacingDecoration(Context context)
    {
        // Halved because neighbouring cells each add their own inset. A 16 px grid_spacing gives 8
        // px per side and 16 px between cells; an odd value rounds down.
        inset = context.getResources().getDimensionPixelSize(R.dimen.grid_spacing) / 2;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
    {
        outRect.set(inset, inset, inset, inset);
    }
}
