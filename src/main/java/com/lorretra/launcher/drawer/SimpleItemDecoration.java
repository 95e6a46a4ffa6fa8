/*
 * Gives every RecyclerView item the same spacing on all four sides, read once from a dimension
 * resource.
 */
package com.lorretra.launcher.drawer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorretra.launcher.R;

/**
 * @Description: RecyclerView Item间边距
 */
public class SimpleItemDecoration extends RecyclerView.ItemDecoration {

    private int padding;

    public SimpleItemDecoration(Context context) {
        // getDimension returns pixels for the current density, and the cast drops the fraction, so
        // 7.5 becomes 7.
        padding = (int) context.getResources().getDimension(R.dimen.recyclerveiw_item_padding);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Because every side gets the same offset, adjacent items end up twice the padding apart,
        // while the list edges get it once.
        outRect.left = padding;
        outRect.top = padding;
        outRect.right = padding;
        outRect.bottom = padding;
    }


    /**
     * Drawing is left to the defaults; this decoration only adds space.
     */
    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
    }

}
