// Stand-in for Banner (com.youth.banner): a ViewGroup that creates and binds one page per adapter
// item, shows the current page, turns pages every 3 seconds while attached and started, and reports
// a click on a page with its data and position.
package com.youth.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.indicator.Indicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class Banner<T, BA extends BannerAdapter<T, ?>> extends FrameLayout {
    private static final long LOOP_TIME = 3000;
    private BA mAdapter;
    private Indicator mIndicator;
    private OnBannerListener<T> mListener;
    private final List<View> mPages = new ArrayList<>();
    private int mCurrent;
    private boolean mStarted = true;
    private final Runnable mLoopTask = new Runnable() {
        @Override
        public void run() {
            if (mPages.size() > 1) {
                setCurrentItem((mCurrent + 1) % mPages.size());
            }
            postDelayed(this, LOOP_TIME);
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Banner<T, BA> setAdapter(BA adapter) {
        mAdapter = adapter;
        mCurrent = 0;
        buildPages();
        return this;
    }

    public BA getAdapter() {
        return mAdapter;
    }

    public Banner<T, BA> setDatas(List<T> datas) {
        if (mAdapter != null) {
            mAdapter.setDatas(datas);
            mCurrent = 0;
            buildPages();
        }
        return this;
    }

    public Banner<T, BA> setIndicator(Indicator indicator) {
        if (mIndicator != null) {
            removeView(mIndicator.getIndicatorView());
        }
        mIndicator = indicator;
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = (int) (10 * getResources().getDisplayMetrics().density);
        addView(indicator.getIndicatorView(), lp);
        indicator.onPageChanged(mPages.size(), mCurrent);
        return this;
    }

    public Banner<T, BA> setOnBannerListener(OnBannerListener<T> listener) {
        mListener = listener;
        return this;
    }

    /** Starts the page loop when the owner starts and stops it when the owner stops. */
    public Banner<T, BA> addBannerLifecycleObserver(LifecycleOwner owner) {
        Lifecycle lifecycle = owner.getLifecycle();
        if (lifecycle != null) {
            lifecycle.addObserver((LifecycleEventObserver) (source, event) -> {
                if (event == Lifecycle.Event.ON_START) {
                    mStarted = true;
                    scheduleLoop();
                } else if (event == Lifecycle.Event.ON_STOP || event == Lifecycle.Event.ON_DESTROY) {
                    mStarted = false;
                    removeCallbacks(mLoopTask);
                }
            });
        }
        return this;
    }

    private void buildPages() {
        for (View page : mPages) {
            removeView(page);
        }
        mPages.clear();
        BannerAdapter<T, ?> adapter = mAdapter;
        int size = adapter == null ? 0 : adapter.getRealCount();
        for (int i = 0; i < size; i++) {
            mPages.add(createPage(adapter, i, size));
        }
        // Pages go below the indicator.
        for (int i = 0; i < mPages.size(); i++) {
            addView(mPages.get(i), i, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        setCurrentItem(mCurrent);
        scheduleLoop();
    }

    private <VH> View createPage(BannerAdapter<T, VH> adapter, final int position, int size) {
        VH holder = adapter.onCreateHolder(this, 0);
        final T data = adapter.getData(position);
        adapter.onBindView(holder, data, position, size);
        View page = adapter.getItemView(holder);
        page.setOnClickListener(v -> {
            if (mListener != null) mListener.OnBannerClick(data, position);
        });
        return page;
    }

    /**
     * This stub switches pages by showing one and hiding the rest, with no slide animation and no
     * swipe. Banner itself pages through a ViewPager2 that the user can drag.
     */
    private void setCurrentItem(int position) {
        mCurrent = position;
        for (int i = 0; i < mPages.size(); i++) {
            mPages.get(i).setVisibility(i == position ? VISIBLE : GONE);
        }
        if (mIndicator != null) {
            mIndicator.onPageChanged(mPages.size(), position);
        }
    }

    private void scheduleLoop() {
        removeCallbacks(mLoopTask);
        if (mStarted && isAttachedToWindow() && mPages.size() > 1) {
            postDelayed(mLoopTask, LOOP_TIME);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        scheduleLoop();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(mLoopTask);
    }
}
