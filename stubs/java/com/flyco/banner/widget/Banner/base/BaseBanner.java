// Stand-in for FlycoBanner (com.flyco.banner): a banner over a ViewPager with one page per source
// item (made by the subclass), turning pages every 5 seconds while scrolling, playing the select
// animation on the page that becomes current and reporting page clicks.
package com.flyco.banner.widget.Banner.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.banner.anim.BaseAnimator;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseBanner<E, T extends BaseBanner<E, T>> extends RelativeLayout {
    private static final long SCROLL_DELAY = 5000;
    protected Context mContext;
    protected List<E> mDatas = new ArrayList<>();
    private final ViewPager mViewPager;
    private final List<View> mPages = new ArrayList<>();
    private Class<? extends BaseAnimator> mSelectAnimClass;
    private OnItemClickL mOnItemClickL;
    private final Runnable mScrollTask = new Runnable() {
        @Override
        public void run() {
            if (mPages.size() > 1) {
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mPages.size());
                postDelayed(this, SCROLL_DELAY);
            }
        }
    };

    public BaseBanner(Context context) {
        this(context, null);
    }

    public BaseBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseBanner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                playSelectAnim(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /** Creates the page view for the source item at position. */
    public abstract View onCreateItemView(int position);

    @SuppressWarnings("unchecked")
    public T setSource(List<E> list) {
        mDatas = list == null ? new ArrayList<>() : list;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T setSelectAnimClass(Class<? extends BaseAnimator> selectAnimClass) {
        mSelectAnimClass = selectAnimClass;
        return (T) this;
    }

    public void setOnItemClickL(OnItemClickL onItemClickL) {
        mOnItemClickL = onItemClickL;
    }

    public void addOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mViewPager.addOnPageChangeListener(listener);
    }

    /** Builds the pages from the source, shows the first one and starts turning pages. */
    public void startScroll() {
        removeCallbacks(mScrollTask);
        mPages.clear();
        for (int i = 0; i < mDatas.size(); i++) {
            final int position = i;
            View page = onCreateItemView(i);
            page.setOnClickListener(v -> {
                if (mOnItemClickL != null) mOnItemClickL.onItemClick(position);
            });
            mPages.add(page);
        }
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mPages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = mPages.get(position);
                if (page.getParent() == null) container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        mViewPager.setCurrentItem(0);
        postDelayed(mScrollTask, SCROLL_DELAY);
    }

    public void pauseScroll() {
        removeCallbacks(mScrollTask);
    }

    /** Turns pages again after pauseScroll, once startScroll has built them. */
    public void goOnScroll() {
        removeCallbacks(mScrollTask);
        if (!mPages.isEmpty()) postDelayed(mScrollTask, SCROLL_DELAY);
    }

    private void playSelectAnim(int position) {
        if (mSelectAnimClass == null || position < 0 || position >= mPages.size()) {
            return;
        }
        try {
            mSelectAnimClass.getDeclaredConstructor().newInstance().playOn(mPages.get(position));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public interface OnItemClickL {
        void onItemClick(int position);
    }
}
