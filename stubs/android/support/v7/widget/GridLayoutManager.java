package android.support.v7.widget;

import android.content.Context;

/* Stand-in for the support library's GridLayoutManager: tells RecyclerView how many columns to lay out. */
public class GridLayoutManager {

    /**
     * Only keeps the span count and lays out nothing, unlike the library's layout manager.
     */
    final int spanCount;

    public GridLayoutManager(Context context, int spanCount) {
        this.spanCount = spanCount;
    }
}
