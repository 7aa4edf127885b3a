package com.syveria.elearning.common.util;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The same spacing around every item of a list: the outer edges get it once, and between two
 * items it is not doubled.
 */
public class EqualSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;
    private final int orientation;

    public EqualSpacingItemDecoration(int spacing, int orientation) {
        this.spacing = spacing;
        this.orientation = orientation;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        boolean last = position == state.getItemCount() - 1;
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(spacing, spacing, spacing, last ? spacing : 0);
        } else {
            outRect.set(spacing, spacing, last ? spacing : 0, spacing);
        }
    }
}
