/*
 * Spaces grid cells by splitting each column gap between neighbouring cells, and adds a top gap
 * from the second row on.
 */
package gwy.winlesson.app.jobstore.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格列表的间距：列与列、行与行之间留出spacing（dp），外边不留
 */
public class ItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing;
    private int spanCount;

    public ItemDecoration(int spacing, int spanCount) {
        this.spacing = spacing;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The spacing in dp is turned into pixels, rounding to the nearest pixel.
        int space = (int) (spacing * parent.getResources().getDisplayMetrics().density + 0.5f);
        int position = parent.getChildAdapterPosition(view);
        // A view that is being removed has no adapter position, which is negative, so it gets no
        // offsets.
        if (position < 0) {
            return;
        }
        int column = position % spanCount;
        // Each column gives up its share of the gaps, so every cell keeps the same width.
        outRect.left = column * space / spanCount;
        // For example, with a 20 px space and 3 columns: column 0 gets 0 on the left and 14 on the
        // right, column 1 gets 6 and 7, and column 2 gets 13 and 0. Both inner gaps add up to 20.
        outRect.right = space - (column + 1) * space / spanCount;
        if (position >= spanCount) {
            outRect.top = space;
        }
    }
}
