/*
 * Stand-in for InfiniteViewPager (com.thehayro, not on Maven Central) InfinitePagerAdapter: three
 * pages, the previous, current and next indicator. When InfiniteViewPager settles on an outer
 * page, that page's indicator becomes the current one and the three pages are built anew, so the
 * pager can be swiped endlessly in both directions.
 */
package com.thehayro.infiniteviewpager.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.thehayro.infiniteviewpager.internal.PageModel;

public abstract class InfinitePagerAdapter<T> extends PagerAdapter {
    static final int PAGE_COUNT = 3;
    static final int CURRENT_PAGE = 1;

    private T currentIndicator;
    @SuppressWarnings("unchecked")
    private final PageModel<T>[] pages = new PageModel[PAGE_COUNT];

    public InfinitePagerAdapter(T initialIndicator) {
        currentIndicator = initialIndicator;
    }

    public abstract T getNextIndicator();

    public abstract T getPreviousIndicator();

    /** The page for this indicator, or null for none. */
    public abstract ViewGroup instantiateItem(T indicator);

    /** Called for each child view of a page that is taken down. */
    protected abstract void clearView(View view);

    public T getCurrentIndicator() {
        return currentIndicator;
    }

    public ViewGroup getPageParent(int position) {
        PageModel<T> page = pages[position];
        return page == null ? null : page.getParentView();
    }

    /** Takes every page down. */
    public void reset() {
        for (int i = 0; i < PAGE_COUNT; i++) {
            clearPage(pages[i]);
            pages[i] = null;
        }
    }

    /** The indicator shown at position becomes the current one; the pages follow. */
    void moveTo(int position) {
        if (position != CURRENT_PAGE && pages[position] != null) {
            currentIndicator = pages[position].getIndicator();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        T indicator = position == 0 ? getPreviousIndicator()
                : position == CURRENT_PAGE ? currentIndicator : getNextIndicator();
        ViewGroup parent = instantiateItem(indicator);
        if (parent != null) {
            container.addView(parent);
        }
        pages[position] = new PageModel<>(parent, indicator);
        return pages[position];
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        @SuppressWarnings("unchecked")
        PageModel<T> page = (PageModel<T>) object;
        clearPage(page);
        if (page.getParentView() != null) {
            container.removeView(page.getParentView());
        }
        if (pages[position] == page) {
            pages[position] = null;
        }
    }

    private void clearPage(PageModel<T> page) {
        ViewGroup parent = page == null ? null : page.getParentView();
        if (parent != null) {
            for (int i = 0; i < parent.getChildCount(); i++) {
                clearView(parent.getChildAt(i));
            }
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((PageModel<?>) object).getParentView() == view;
    }

    /** Every page is rebuilt when the current indicator moves. */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
