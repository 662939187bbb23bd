/*
 * Fills PaymentActivity's toolbar, progress views and web view from a source view. unbind nulls
 * them again; PaymentActivity.onDestroy calls it.
 */
package de.teldetec.kleinanzeigen.payment.presentation.view.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import de.teldetec.kleinanzeigen.R;

import butterknife.internal.Utils;

/**
 * @see PaymentActivity
 */
public class PaymentActivity_ViewBinding implements Unbinder {

  public PaymentActivity target;

  public PaymentActivity_ViewBinding(PaymentActivity target, View source) {
    this.target = target;

    // findRequiredView throws when an id is absent, and castView throws when the view has another
    // type.
    target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // progressBackground is declared as a plain View, so no cast is needed.
    target.progressBackground = Utils.findRequiredView(source, R.id.full_screen_progress_background, "field 'progressBackground'");
    target.progressBar = Utils.castView(Utils.findRequiredView(source, R.id.full_screen_progress_bar, "field 'progressBar'"), R.id.full_screen_progress_bar, "field 'progressBar'", ProgressBar.class);
    target.webView = Utils.castView(Utils.findRequiredView(source, R.id.activity_payment_webview, "field 'webView'"), R.id.activity_payment_webview, "field 'webView'", WebView.class);
  }

  @Override
  public final void unbind() {
    PaymentActivity target = this.target;
    // Only one unbind is allowed; a repeat throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this no activity code may touch these views, as they are null.
    target.toolbar = null;
    target.progressBackground = null;
    target.progressBar = null;
    target.webView = null;
  }
}
