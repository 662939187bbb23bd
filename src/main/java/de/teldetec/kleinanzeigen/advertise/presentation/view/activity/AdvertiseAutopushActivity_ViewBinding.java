package de.teldetec.kleinanzeigen.advertise.presentation.view.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import de.teldetec.kleinanzeigen.R;

import o2.c_2;

public class AdvertiseAutopushActivity_ViewBinding implements Unbinder {
  public AdvertiseAutopushActivity target;

  public AdvertiseAutopushActivity_ViewBinding(AdvertiseAutopushActivity target, View source) {
    this.target = target;

    target.toolbar = c_2.a(c_2.b(R.id.full_screen_toolbar, source, "field 'toolbar'"), R.id.full_screen_toolbar, "field 'toolbar'", Toolbar.class);
    target.progressBar = c_2.a(c_2.b(R.id.progress_bar, source, "field 'progressBar'"), R.id.progress_bar, "field 'progressBar'", FrameLayout.class);
  }

  @Override
  public final void unbind() {
    AdvertiseAutopushActivity target = this.target;
    // unbind may run only once. The first call nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.progressBar = null;
  }
}
