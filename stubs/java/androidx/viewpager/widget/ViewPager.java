// Stand-in for AndroidX ViewPager (androidx.viewpager.widget.ViewPager): shows the adapter's page
// for the current item (one page at a time, no swipe gesture); setCurrentItem switches the page
// and tells the OnPageChangeListeners.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class ViewPager extends ViewGroup {
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    private PagerAdapter mAdapter;
    private int mCurItem;
    private Object mCurObject;
    private int mShownItem = -1;
    private final List<OnPageChangeListener> mListeners = new ArrayList<>();
    private OnPageChangeListener mListener;
    private PageTransformer mTransformer;

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter adapter) {
        if (mAdapter != null) {
            destroyShown();
            mAdapter.mViewPager = null;
        }
        mAdapter = adapter;
        mCurItem = 0;
        if (adapter != null) {
            adapter.mViewPager = this;
            populate();
        }
    }

    public PagerAdapter getAdapter() {
        return mAdapter;
    }

    public int getCurrentItem() {
        return mCurItem;
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        if (mAdapter == null || mAdapter.getCount() <= 0) return;
        item = Math.max(0, Math.min(item, mAdapter.getCount() - 1));
        if (item == mCurItem && mCurObject != null) return;
        // Unlike AndroidX, there is no animation: SETTLING and IDLE are reported back to back
        // around the switch, and onPageScrolled fires once, at offset 0, instead of through the
        // scroll.
        if (smoothScroll) dispatchScrollState(SCROLL_STATE_SETTLING);
        boolean changed = item != mCurItem;
        mCurItem = item;
        populate();
        if (changed) {
            for (OnPageChangeListener l : listeners()) l.onPageSelected(item);
        }
        for (OnPageChangeListener l : listeners()) l.onPageScrolled(item, 0f, 0);
        if (smoothScroll) dispatchScrollState(SCROLL_STATE_IDLE);
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        mListeners.add(listener);
    }

    public void removeOnPageChangeListener(OnPageChangeListener listener) {
        mListeners.remove(listener);
    }

    public void clearOnPageChangeListeners() {
        mListeners.clear();
    }

    @Deprecated
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        mListener = listener;
    }

    /**
     * Unlike AndroidX, reverseDrawingOrder is ignored, and the transformer is called only for the
     * shown page with position 0 when the page is populated, never during a scroll or for
     * neighbouring pages.
     */
    public void setPageTransformer(boolean reverseDrawingOrder, PageTransformer transformer) {
        mTransformer = transformer;
        populate();
    }

    private List<OnPageChangeListener> listeners() {
        List<OnPageChangeListener> all = new ArrayList<>(mListeners);
        if (mListener != null) all.add(0, mListener);
        return all;
    }

    private void dispatchScrollState(int state) {
        for (OnPageChangeListener l : listeners()) l.onPageScrollStateChanged(state);
    }

    /**
     * AndroidX asks getItemPosition and keeps pages that answer POSITION_UNCHANGED, while this
     * stub always destroys and re-instantiates the shown page.
     */
    void dataSetChanged() {
        destroyShown();
        populate();
    }

    private void destroyShown() {
        if (mCurObject == null) return;
        mAdapter.startUpdate(this);
        mAdapter.destroyItem(this, mShownItem, mCurObject);
        mAdapter.finishUpdate(this);
        mCurObject = null;
        mShownItem = -1;
    }

    /** Makes the adapter's page for the current item the one page in this view. */
    private void populate() {
        if (mAdapter == null) return;
        if (mShownItem != mCurItem) destroyShown();
        int count = mAdapter.getCount();
        if (count > 0 && mCurObject == null) {
            mCurItem = Math.max(0, Math.min(mCurItem, count - 1));
            mAdapter.startUpdate(this);
            mCurObject = mAdapter.instantiateItem(this, mCurItem);
            mShownItem = mCurItem;
            mAdapter.setPrimaryItem(this, mCurItem, mCurObject);
            mAdapter.finishUpdate(this);
        }
        if (mTransformer != null && mCurObject != null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (mAdapter.isViewFromObject(child, mCurObject)) mTransformer.transformPage(child, 0f);
            }
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int w = Math.max(0, getMeasuredWidth() - getPaddingLeft() - getPaddingRight());
        int h = Math.max(0, getMeasuredHeight() - getPaddingTop() - getPaddingBottom());
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(getPaddingLeft(), getPaddingTop(),
                    getPaddingLeft() + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
        }
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    public static class SimpleOnPageChangeListener implements OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    public interface PageTransformer {
        void transformPage(View page, float position);
    }
}
