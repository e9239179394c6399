/*
 * Adds spacing of the given size around RecyclerView items. In horizontal mode every item gets the
 * space on all four sides. Otherwise each item gets it below, and only adapter position 0 also
 * gets it above. With space 8 in vertical mode, the gap between rows is 8 and is not doubled.
 */
package com.jalnobex.tylsinmcwalet.ui.fragments;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class SimpleItemDecorator extends RecyclerView.ItemDecoration {
    int space;
    boolean isHorizontalLayout;

    public SimpleItemDecorator(int space, boolean isHorizontalLayout) {
        this.space = space;
        this.isHorizontalLayout = isHorizontalLayout;
    }

    /**
     * isHorizontalLayout keeps its default of false, so this gives the vertical spacing.
     */
    public SimpleItemDecorator(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (isHorizontalLayout) {
            outRect.bottom = space;
            outRect.right = space;
            outRect.left = space;
            outRect.top = space;
        } else {
            outRect.bottom = space;
            // An item being removed reports NO_POSITION (-1) here and so gets no top space.
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.top = space;
            } else {
                outRect.top = 0;
            }
        }

    }
}
