package de.teldetec.kleinanzeigen.ui.dialog;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.ui.view.IconButton;

import uiutils.SkuPurchaseAction;
import uiutils.ToolbarHelper;

import app.dialog2.DialogCallback;
import clicks.NavigationClickListener;
import clicks.SearchClickListener;
import app.core.ComponentHolder;
import app.tracking2.AnalyticsTracker;
import app.util.LinkTextHelper;

/**
 * Shows a dialog notifying the user that they have reached their advertisement limit.
 */
public class InsertAdLimitDialog extends DialogFragment implements SkuPurchaseAction.InsetsListener {

  public final static int DEFAULT_FLAGS = 0;

  @BindView
  View rootLayout;
  @BindView
  View statusBarBackground;
  @BindView
  Toolbar toolbar;
  @BindView
  TextView tvTerms;
  @BindView
  IconButton btnSearch;

  public AnalyticsTracker tracker;
  public DialogCallback callback;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // A target fragment takes precedence over the host activity. Whichever is used must implement
    // DialogCallback, or the cast throws ClassCastException.
    if (getTargetFragment() != null) {
      callback = (DialogCallback) getTargetFragment();
    } else {
      callback = (DialogCallback) context;
    }
  }

  @Override
  public void onCreate(Bundle savedState) {
    super.onCreate(savedState);

    // Fetched here because onCreateView already uses the tracker when tracking the screen.
    tracker = ComponentHolder.instance.component.searchServiceProvider.get();
    T();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
    View view = inflater.inflate(R.layout.dialog_insert_ad_limit_warning, container, false);
    // Must run before any bound field is used below.
    ButterKnife.bind(this, view);

    tracker.trackScreen(getActivity(), "Insert Ad - Limit Warning");
    // Registers this dialog as the InsetsListener. Its setStatusBarHeight sizes the status bar
    // background.
    SkuPurchaseAction.applyInsets(rootLayout, this);

    toolbar.setTitle(R.string.dialog_insert_ad_success_toolbar_title);
    ToolbarHelper.setNavigationIcon(toolbar, R.drawable.ic_close);
    toolbar.setNavigationOnClickListener(new NavigationClickListener(3, this));

    LinkTextHelper.setLinkedText(getActivity(), tvTerms,
        getString(R.string.dialog_insert_ad_success_terms_private));

    btnSearch.setOnClickListener(new SearchClickListener(2, this));
    return view;
  }

  @Override
  public void onViewCreated(View view, Bundle savedState) {
    super.onViewCreated(view, savedState);

    SkuPurchaseAction.setupWindow(C.getWindow());

    // Draw behind the status bar with dark status bar icons.
    Window window = C.getWindow();
    // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23 (M). Below that these flags are not
    // set.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      window.getDecorView().setSystemUiVisibility(
          View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
              | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
      // The light status bar icons only take effect while FLAG_TRANSLUCENT_STATUS is not set.
      window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }
  }

  @Override
  public void setStatusBarHeight(int height) {
    // The cast requires statusBarBackground to sit directly in a ConstraintLayout. The params are
    // set again so the new height is applied.
    ConstraintLayout.LayoutParams params =
        (ConstraintLayout.LayoutParams) statusBarBackground.getLayoutParams();
    params.height = height;
    statusBarBackground.setLayoutParams(params);
  }

}
