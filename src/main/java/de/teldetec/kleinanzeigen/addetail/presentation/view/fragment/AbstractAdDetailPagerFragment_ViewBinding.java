/*
 * Connects the pager fragment's mViewPager field to the view with id viewpager when constructed,
 * and unbind clears it again. The binding must be built after the layout is inflated, and unbind
 * may run only once.
 */
package de.teldetec.kleinanzeigen.addetail.presentation.view.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.teldetec.kleinanzeigen.R;

/**
 * Binds the pager of fragment_addetail_pager; ButterKnife finds it for every subclass of the
 * pager fragment.
 */
public class AbstractAdDetailPagerFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private AbstractAdDetailPagerFragment target;

  public AbstractAdDetailPagerFragment_ViewBinding(AbstractAdDetailPagerFragment target, View source) {
    this.target = target;
    // Fails at bind time if the layout has no view with this id or that view is not a ViewPager.
    target.mViewPager = Utils.castView(Utils.findRequiredView(source, R.id.viewpager, "field 'mViewPager'"), R.id.viewpager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    AbstractAdDetailPagerFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
  }
}
