package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;

/* Stand-in for the support library's RecyclerView: a small grid that makes and binds a holder
   for every item of its adapter and lays them out in the columns that its GridLayoutManager gives. */
public class RecyclerView extends GridLayout {

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignored in this stub, unlike RecyclerView.
     */
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public void setLayoutManager(GridLayoutManager layoutManager) {
        setColumnCount(layoutManager.spanCount);
    }

    /**
     * Makes and binds a holder for every item at once and never recycles, unlike RecyclerView,
     * which only makes holders for visible items.
     */
    public void setAdapter(a adapter) {
        removeAllViews();
        for (int position = 0; position < adapter.a(); position++) {
            t holder = adapter.a(this);
            holder.position = position;
            adapter.a(holder, position);
            addView(holder.itemView);
        }
    }

    /* The adapter: a(ViewGroup) makes a holder, a(t, int) binds it, a() counts the items. */
    public abstract static class a {
        public abstract t a(ViewGroup parent);

        public abstract void a(t holder, int position);

        public abstract int a();
    }

    /* The view holder; d() gives its position. */
    public abstract static class t {
        public final View itemView;
        int position;

        public t(View itemView) {
            this.itemView = itemView;
        }

        public final int d() {
            return position;
        }
    }
}
