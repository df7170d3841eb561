package com.fennebex.colorbynumber.recyclerviewConfig;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fennebex.colorbynumber.tools.Utils;

/**
 * Spacing for the vertical list of theme cards: 8dp at the left and right, so a card is
 * screen width - 16dp wide, and 8dp above each card.
 */
public class LibraryThemeDecoration extends RecyclerView.ItemDecoration {
    private final int mSpace = Utils.dip2px(8);

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                               @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.left = mSpace;
        outRect.right = mSpace;
        // There is no bottom offset, so the last card ends flush with the list. The 8dp above each
        // card is the only gap between cards.
        outRect.top = mSpace;
    }
}
