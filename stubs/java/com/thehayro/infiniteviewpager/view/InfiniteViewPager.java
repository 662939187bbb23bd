/*
 * Stand-in for InfiniteViewPager (com.thehayro, not on Maven Central): a ViewPager over an
 * InfinitePagerAdapter that always rests on the middle of its three pages. When a swipe settles on
 * an outer page, the adapter moves its indicator there and the pager returns to the middle
 * without animation; the listeners get the new indicator.
 */
package com.thehayro.infiniteviewpager.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class InfiniteViewPager extends ViewPager {

    /** Told about the indicator pages, rather than the positions of ViewPager's listener. */
    public interface OnInfinitePageChangeListener {
        void onPageScrolled(float positionOffset);

        void onPageSelected(Object indicator);

        void onPageScrollStateChanged(int state);
    }

    private final List<OnInfinitePageChangeListener> listeners = new ArrayList<>();

    public InfiniteViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                for (OnInfinitePageChangeListener listener : new ArrayList<>(listeners)) {
                    listener.onPageScrolled(positionOffset);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == SCROLL_STATE_IDLE && getCurrentItem() != InfinitePagerAdapter.CURRENT_PAGE
                        && getAdapter() instanceof InfinitePagerAdapter) {
                    InfinitePagerAdapter<?> adapter = (InfinitePagerAdapter<?>) getAdapter();
                    adapter.moveTo(getCurrentItem());
                    setCurrentItem(InfinitePagerAdapter.CURRENT_PAGE, false);
                    for (OnInfinitePageChangeListener listener : new ArrayList<>(listeners)) {
                        listener.onPageSelected(adapter.getCurrentIndicator());
                    }
                }
                for (OnInfinitePageChangeListener listener : new ArrayList<>(listeners)) {
                    listener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    public void addOnInfinitePageChangeListener(OnInfinitePageChangeListener listener) {
        listeners.add(listener);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        setCurrentItem(InfinitePagerAdapter.CURRENT_PAGE, false);
    }
}
