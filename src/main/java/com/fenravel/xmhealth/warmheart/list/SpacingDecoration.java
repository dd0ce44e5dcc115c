package com.fenravel.xmhealth.warmheart.list;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gaps between list items: horizontal spacing left and right of each item, vertical spacing
 * between rows; with includeEdge the first row also gets it above and the last below.
 */
public class SpacingDecoration extends RecyclerView.ItemDecoration {
    private final int horizontalSpacing;
    private final int verticalSpacing;
    private final boolean includeEdge;

    public SpacingDecoration(int horizontalSpacing, int verticalSpacing, boolean includeEdge) {
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        outRect.left = horizontalSpacing;
        outRect.right = horizontalSpacing;
        if (position > 0 || includeEdge) {
            outRect.top = verticalSpacing;
        }
        if (includeEdge && position == count - 1) {
            outRect.bottom = verticalSpacing;
        }
    }
}
