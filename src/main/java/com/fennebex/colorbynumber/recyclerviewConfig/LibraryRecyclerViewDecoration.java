package com.fennebex.colorbynumber.recyclerviewConfig;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fennebex.colorbynumber.tools.Utils;

/**
 * Spacing for the two-column template grid: 10dp at the left and right edges of the list and a
 * 10dp gap between the two columns, so a cell is (screen width - 30dp) / 2 wide. Every row has
 * 10dp above it.
 */
public class LibraryRecyclerViewDecoration extends RecyclerView.ItemDecoration {
    private final int mSpace = Utils.dip2px(10);

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                               @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // This is NO_POSITION (-1) for a view being removed. -1 % 2 is -1, so such a view gets the
        // right-column offsets.
        int position = parent.getChildAdapterPosition(view);
        // Left column: 10dp edge and half the gap; right column: half the gap and 10dp edge.
        if (position % 2 == 0) {
            outRect.left = mSpace;
            // Integer halving drops the odd pixel: 27 px gives 13 per side, so the gap is 26 px.
            outRect.right = mSpace / 2;
        } else {
            outRect.left = mSpace / 2;
            outRect.right = mSpace;
        }
        outRect.top = mSpace;
    }
}
