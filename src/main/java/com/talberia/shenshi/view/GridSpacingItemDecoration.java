/*
 * Converts the spacing to pixels once. Each cell's offsets are then worked out from its adapter
 * position alone.
 */
package com.talberia.shenshi.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fir.mybase.utils.DisplayUtil;

/**
 * Even gaps (spacing in dp) around and between the cells of a grid of spanCount columns.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount;
    private final int spacing;

    public GridSpacingItemDecoration(Context context, int spanCount, int spacing) {
        this.spanCount = spanCount;
        this.spacing = DisplayUtil.dp2px(context, spacing);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        // The left and right shares add up so that each gap between columns and each outer edge
        // equals spacing. For example, with spanCount 3 and spacing 30 px, column 0 gets 30/10,
        // column 1 gets 20/20 and column 2 gets 10/30.
        outRect.left = spacing - column * spacing / spanCount;
        outRect.right = (column + 1) * spacing / spanCount;
        // Only the first row gets top space. Every row gets bottom space, so rows end up spacing
        // apart.
        outRect.top = position < spanCount ? spacing : 0;
        outRect.bottom = spacing;
    }
}
