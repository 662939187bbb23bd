/*
 * Binds the info text, the list and the continue button of the frequency fragment into its fields,
 * and routes continue clicks to onContinueClicked through a debouncing listener. unbind clears the
 * fields and detaches that listener. A second unbind throws.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import de.teldetec.kleinanzeigen.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AdvertiseAutopushFrequencyFragment_ViewBinding implements Unbinder {
  public AdvertiseAutopushFrequencyFragment target;

  /**
   * Holds the continue button so unbind can remove its click listener.
   */
  public View viewContinue;

  public AdvertiseAutopushFrequencyFragment_ViewBinding(
      final AdvertiseAutopushFrequencyFragment target, View source) {
    this.target = target;

    View view;
    target.tvInfo = Utils.castView(Utils.findRequiredView(source, R.id.tv_info, "field 'tvInfo'"), R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.recyclerview, "field 'recyclerView'"), R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    // Looked up once and used both as the btnContinue field and as the click source.
    view = Utils.findRequiredView(source, R.id.btn_continue, "field 'btnContinue' and method 'onContinueClicked'");
    target.btnContinue = Utils.castView(view, R.id.btn_continue, "field 'btnContinue'", Button.class);
    viewContinue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onContinueClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AdvertiseAutopushFrequencyFragment target = this.target;
    // The target is nulled after the first unbind, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInfo = null;
    target.recyclerView = null;
    target.btnContinue = null;

    viewContinue.setOnClickListener(null);
    viewContinue = null;
  }
}
