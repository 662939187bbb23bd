/* Stand-in for InfiniteViewPager (com.thehayro, not on Maven Central) PageModel: one page and its indicator. */
package com.thehayro.infiniteviewpager.internal;

import android.view.ViewGroup;

public final class PageModel<T> {
    private final ViewGroup parentView;
    private final T indicator;

    public PageModel(ViewGroup parentView, T indicator) {
        this.parentView = parentView;
        this.indicator = indicator;
    }

    public ViewGroup getParentView() {
        return parentView;
    }

    public T getIndicator() {
        return indicator;
    }
}
