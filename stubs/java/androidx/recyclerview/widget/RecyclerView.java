// Stand-in for AndroidX RecyclerView (androidx.recyclerview.widget.RecyclerView): on every data
// change it creates and binds one ViewHolder per adapter item (no recycling) and stacks the rows
// in a line or a grid as its layout manager says.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * No touch handling is overridden here, so dragging never scrolls the list, unlike AndroidX, which
 * scrolls on drag and fling; no item decorations or animations exist.
 */
public class RecyclerView extends ViewGroup {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    public static final int NO_POSITION = -1;

    private Adapter mAdapter;
    private LayoutManager mLayout;
    private final ArrayList<ViewHolder> mHolders = new ArrayList<>();
    private boolean mBuilding;
    private boolean mHasFixedSize;
    private int mContentMain;
    private int mPendingScrollPosition = NO_POSITION;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setAdapter(Adapter adapter) {
        if (mAdapter != null) {
            mAdapter.mRecyclerViews.remove(this);
            mAdapter.onDetachedFromRecyclerView(this);
        }
        mAdapter = adapter;
        if (adapter != null) {
            adapter.mRecyclerViews.add(this);
            adapter.onAttachedToRecyclerView(this);
        }
        rebuild();
    }

    public Adapter getAdapter() {
        return mAdapter;
    }

    public void setLayoutManager(LayoutManager layout) {
        if (mLayout != null) mLayout.mRecyclerView = null;
        mLayout = layout;
        if (layout != null) layout.mRecyclerView = this;
        rebuild();
    }

    public LayoutManager getLayoutManager() {
        return mLayout;
    }

    /**
     * The flag is stored but never read, so every adapter change still rebuilds and requests
     * layout; AndroidX uses it to skip re-measuring the RecyclerView on some adapter changes.
     */
    public void setHasFixedSize(boolean hasFixedSize) {
        mHasFixedSize = hasFixedSize;
    }

    public boolean hasFixedSize() {
        return mHasFixedSize;
    }

    /**
     * Returns a holder for any in-range position, since every item has one, where AndroidX returns
     * null for an item not currently laid out.
     */
    public ViewHolder findViewHolderForAdapterPosition(int position) {
        return position >= 0 && position < mHolders.size() ? mHolders.get(position) : null;
    }

    public int getChildAdapterPosition(View child) {
        for (ViewHolder h : mHolders) {
            if (h.itemView == child) return h.mPosition;
        }
        return NO_POSITION;
    }

    /** Scrolls this view so the row of the position starts at its top (or left) edge. */
    public void scrollToPosition(int position) {
        // AndroidX's LinearLayoutManager scrolls only as far as needed to bring the item into
        // view; this always aligns the row to the start, clamped to the content extent.
        if (isLaidOut()) applyScroll(position); else mPendingScrollPosition = position;
    }

    private void applyScroll(int position) {
        if (position < 0 || position >= mHolders.size()) return;
        View v = mHolders.get(position).itemView;
        boolean vertical = orientation() == VERTICAL;
        int viewport = vertical ? getHeight() - getPaddingTop() - getPaddingBottom()
                : getWidth() - getPaddingLeft() - getPaddingRight();
        int max = Math.max(0, mContentMain - viewport);
        int target = vertical ? v.getTop() - getPaddingTop() : v.getLeft() - getPaddingLeft();
        target = Math.max(0, Math.min(max, target));
        if (vertical) scrollTo(0, target); else scrollTo(target, 0);
    }

    public void smoothScrollToPosition(int position) {
        // Jumps at once with no animation, unlike AndroidX, which scrolls smoothly.
        scrollToPosition(position);
    }

    /** Drops every row and makes a new bound one for each item of the adapter. */
    void rebuild() {
        if (mBuilding) {
            throw new IllegalStateException("Cannot call this method while RecyclerView is computing a layout");
        }
        for (ViewHolder h : mHolders) h.mPosition = NO_POSITION;
        mHolders.clear();
        removeAllViews();
        if (mAdapter != null && mLayout != null) {
            mBuilding = true;
            try {
                int count = mAdapter.getItemCount();
                for (int i = 0; i < count; i++) {
                    int type = mAdapter.getItemViewType(i);
                    ViewHolder holder = mAdapter.onCreateViewHolder(this, type);
                    holder.mItemViewType = type;
                    holder.mPosition = i;
                    mHolders.add(holder);
                    mAdapter.onBindViewHolder(holder, i);
                    addView(holder.itemView);
                }
            } finally {
                mBuilding = false;
            }
        }
        requestLayout();
        invalidate();
    }

    private int orientation() {
        return mLayout != null ? mLayout.orientation() : VERTICAL;
    }

    private int spanCount() {
        return mLayout != null ? Math.max(1, mLayout.spanCount()) : 1;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        boolean vertical = orientation() == VERTICAL;
        int spans = spanCount();
        int crossSpec = vertical ? widthSpec : heightSpec;
        int mainSpec = vertical ? heightSpec : widthSpec;
        int crossPad = vertical ? getPaddingLeft() + getPaddingRight() : getPaddingTop() + getPaddingBottom();
        int mainPad = vertical ? getPaddingTop() + getPaddingBottom() : getPaddingLeft() + getPaddingRight();
        int crossMode = MeasureSpec.getMode(crossSpec);
        int avail = Math.max(0, MeasureSpec.getSize(crossSpec) - crossPad);
        int cellSpec = crossMode == MeasureSpec.UNSPECIFIED
                ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                : MeasureSpec.makeMeasureSpec(avail / spans, spans == 1 ? crossMode : MeasureSpec.EXACTLY);
        int count = getChildCount();
        int maxCross = 0, total = 0, rowMain = 0;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int crossMargins = vertical ? lp.leftMargin + lp.rightMargin : lp.topMargin + lp.bottomMargin;
                int mainMargins = vertical ? lp.topMargin + lp.bottomMargin : lp.leftMargin + lp.rightMargin;
                int childCross = getChildMeasureSpec(cellSpec, crossMargins, vertical ? lp.width : lp.height);
                int mainDim = vertical ? lp.height : lp.width;
                int childMain = mainDim >= 0 ? MeasureSpec.makeMeasureSpec(mainDim, MeasureSpec.EXACTLY)
                        : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                if (vertical) child.measure(childCross, childMain); else child.measure(childMain, childCross);
                maxCross = Math.max(maxCross, (vertical ? child.getMeasuredWidth() : child.getMeasuredHeight()) + crossMargins);
                rowMain = Math.max(rowMain, (vertical ? child.getMeasuredHeight() : child.getMeasuredWidth()) + mainMargins);
            }
            if (i % spans == spans - 1 || i == count - 1) {
                total += rowMain;
                rowMain = 0;
            }
        }
        int contentCross = spans == 1 ? maxCross : (crossMode == MeasureSpec.UNSPECIFIED ? maxCross * spans : avail);
        mContentMain = total;
        int cross = resolveSize(contentCross + crossPad, crossSpec);
        int main = resolveSize(total + mainPad, mainSpec);
        if (vertical) setMeasuredDimension(cross, main); else setMeasuredDimension(main, cross);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        boolean vertical = orientation() == VERTICAL;
        boolean reverse = mLayout != null && mLayout.reverse();
        int spans = spanCount();
        int crossStart = vertical ? getPaddingLeft() : getPaddingTop();
        int crossSize = vertical ? getWidth() - getPaddingLeft() - getPaddingRight()
                : getHeight() - getPaddingTop() - getPaddingBottom();
        int cell = spans == 1 ? 0 : crossSize / spans;
        int mainStart = vertical ? getPaddingTop() : getPaddingLeft();
        int cursor = mainStart;
        int count = getChildCount();
        int rows = (count + spans - 1) / spans;
        for (int i = 0; i < rows; i++) {
            // Reverse only flips the row order, still placing rows from the top (or left) with
            // scroll at 0, so position 0 ends up last; AndroidX anchors position 0 in view at the
            // far edge.
            int row = reverse ? rows - 1 - i : i;
            int rowMain = 0;
            // Each item fills exactly one cell, as no span size lookup exists here, unlike
            // AndroidX's GridLayoutManager, where an item can span several columns.
            for (int c = 0; c < spans; c++) {
                int index = row * spans + c;
                if (index >= count) break;
                View child = getChildAt(index);
                if (child.getVisibility() == GONE) continue;
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
                if (vertical) {
                    int x = crossStart + c * cell + lp.leftMargin, y = cursor + lp.topMargin;
                    child.layout(x, y, x + w, y + h);
                    rowMain = Math.max(rowMain, h + lp.topMargin + lp.bottomMargin);
                } else {
                    int x = cursor + lp.leftMargin, y = crossStart + c * cell + lp.topMargin;
                    child.layout(x, y, x + w, y + h);
                    rowMain = Math.max(rowMain, w + lp.leftMargin + lp.rightMargin);
                }
            }
            cursor += rowMain;
        }
        mContentMain = cursor - mainStart;
        if (mPendingScrollPosition != NO_POSITION) {
            int position = mPendingScrollPosition;
            mPendingScrollPosition = NO_POSITION;
            applyScroll(position);
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) p) : new LayoutParams(p);
    }

    public static class LayoutParams extends MarginLayoutParams {
        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        final ArrayList<RecyclerView> mRecyclerViews = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        }

        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        }

        /** Every notification rebuilds all rows of every RecyclerView showing this adapter. */
        public final void notifyDataSetChanged() {
            // Rebuilding resets every old ViewHolder to NO_POSITION and runs no item animation,
            // where AndroidX's ranged notifications update only the named items.
            for (RecyclerView rv : new ArrayList<>(mRecyclerViews)) rv.rebuild();
        }

        public final void notifyItemChanged(int position) {
            notifyDataSetChanged();
        }

        public final void notifyItemChanged(int position, Object payload) {
            notifyDataSetChanged();
        }

        public final void notifyItemRangeChanged(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }

        public final void notifyItemRangeChanged(int positionStart, int itemCount, Object payload) {
            notifyDataSetChanged();
        }

        public final void notifyItemInserted(int position) {
            notifyDataSetChanged();
        }

        public final void notifyItemRangeInserted(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }

        public final void notifyItemRemoved(int position) {
            notifyDataSetChanged();
        }

        public final void notifyItemRangeRemoved(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }

        public final void notifyItemMoved(int fromPosition, int toPosition) {
            notifyDataSetChanged();
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int mPosition = NO_POSITION;
        int mItemViewType;

        public ViewHolder(View itemView) {
            if (itemView == null) throw new IllegalArgumentException("itemView may not be null");
            this.itemView = itemView;
        }

        /**
         * All four getters return the same value, since rebuilds run at once; in AndroidX, adapter
         * and layout positions can differ until pending changes are laid out.
         */
        public final int getAdapterPosition() {
            return mPosition;
        }

        public final int getLayoutPosition() {
            return mPosition;
        }

        public final int getBindingAdapterPosition() {
            return mPosition;
        }

        public final int getAbsoluteAdapterPosition() {
            return mPosition;
        }

        public final int getItemViewType() {
            return mItemViewType;
        }
    }

    public abstract static class LayoutManager {
        RecyclerView mRecyclerView;

        public boolean canScrollHorizontally() {
            return false;
        }

        public boolean canScrollVertically() {
            return false;
        }

        public void scrollToPosition(int position) {
            if (mRecyclerView != null) mRecyclerView.scrollToPosition(position);
        }

        int orientation() {
            return VERTICAL;
        }

        int spanCount() {
            return 1;
        }

        boolean reverse() {
            return false;
        }

        void requestLayout() {
            if (mRecyclerView != null) mRecyclerView.requestLayout();
        }
    }
}
