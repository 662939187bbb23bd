package de.teldetec.kleinanzeigen.advertise.presentation.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import de.teldetec.kleinanzeigen.R;

import o2.b_2;
import o2.c_2;

public class AdvertiseAutopushFrequencyFragment_ViewBinding implements Unbinder {
  public AdvertiseAutopushFrequencyFragment target;

  /**
   * Holds the continue button so unbind() can clear its listener after the fragment's field is
   * nulled.
   */
  public View viewContinue;

  public AdvertiseAutopushFrequencyFragment_ViewBinding(
      final AdvertiseAutopushFrequencyFragment target, View source) {
    this.target = target;

    View view;
    target.tvInfo = c_2.a(c_2.b(R.id.tv_info, source, "field 'tvInfo'"), R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.recyclerView = c_2.a(c_2.b(R.id.recyclerview, source, "field 'recyclerView'"), R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    view = c_2.b(R.id.btn_continue, source, "field 'btnContinue' and method 'onContinueClicked'");
    target.btnContinue = c_2.a(view, R.id.btn_continue, "field 'btnContinue'", Button.class);
    viewContinue = view;
    // The anonymous listener captures target. unbind() removes it so the button stops referencing
    // the fragment.
    view.setOnClickListener(new b_2() {
      @Override
      public void a() {
        target.onContinueClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AdvertiseAutopushFrequencyFragment target = this.target;
    // this.target is cleared first, so a repeated unbind() throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInfo = null;
    target.recyclerView = null;
    target.btnContinue = null;

    viewContinue.setOnClickListener(null);
    viewContinue = null;
  }
}
