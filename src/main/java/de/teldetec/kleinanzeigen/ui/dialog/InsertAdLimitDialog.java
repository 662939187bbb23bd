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

import de.teldetec.flavor.analytics.Analytics;
import de.teldetec.kleinanzeigen.ComponentInstance;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.ui.view.IconButton;
import de.teldetec.kleinanzeigen.util.TextUtil;
import de.teldetec.kleinanzeigen.util.ui.ToolbarHelper;
import de.teldetec.kleinanzeigen.util.ui.WindowState;

import javax.inject.Inject;

/**
 * Shows a dialog notifying the user that they have reached their advertisement limit.
 */
public class InsertAdLimitDialog extends DialogFragment implements WindowState.IReadStatusBarHeight {

  public final static int DEFAULT_FLAGS = 0;

  @BindView(R.id.dialog_insert_ad_limit_content_container)
  View rootLayout;
  @BindView(R.id.full_screen_status_bar_background)
  View statusBarBackground;
  @BindView(R.id.full_screen_toolbar)
  Toolbar toolbar;
  @BindView(R.id.dialog_insert_ad_limit_terms)
  TextView tvTerms;
  @BindView(R.id.dialog_insert_ad_search)
  IconButton btnSearch;

  @Inject
  Analytics analytics;
  public InsertAdDialogListener callback;

  /**
   * The dialog needs no parameters, so its arguments stay empty.
   */
  public static InsertAdLimitDialog newInstance() {
    InsertAdLimitDialog dialog = new InsertAdLimitDialog();
    dialog.setArguments(new Bundle());
    return dialog;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // A target fragment takes precedence over the host activity. Whichever is used must implement
    // InsertAdDialogListener, or the cast throws ClassCastException.
    if (getTargetFragment() != null) {
      callback = (InsertAdDialogListener) getTargetFragment();
    } else {
      callback = (InsertAdDialogListener) context;
    }
  }

  @Override
  public void onCreate(Bundle savedState) {
    super.onCreate(savedState);

    // Injected here because onCreateView already uses analytics when tracking the screen.
    ComponentInstance.getComponent().inject(this);
    // The full screen style applies only before the dialog is built.
    setStyle(STYLE_NO_TITLE, R.style.AppTheme_Light_FullScreen);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
    View view = inflater.inflate(R.layout.dialog_insert_ad_limit_warning, container, false);
    // Must run before any bound field is used below.
    ButterKnife.bind(this, view);

    analytics.trackScreen(getActivity(), "Insert Ad - Limit Warning");
    // Registers this dialog for the status bar height. Its onStatusBarHeight sizes the status bar
    // background.
    WindowState.setStatusBarHeight(rootLayout, this);

    toolbar.setTitle(R.string.dialog_insert_ad_success_toolbar_title);
    ToolbarHelper.setNavigationIcon(toolbar, R.drawable.ic_close);
    toolbar.setNavigationOnClickListener(v -> dismiss());

    TextUtil.addLinksToTermsText(getActivity(), tvTerms,
        getString(R.string.dialog_insert_ad_success_terms_private));

    // The listener is told before the dialog closes.
    btnSearch.setOnClickListener(v -> {
      callback.onBrowseAdsClicked();
      dismiss();
    });
    return view;
  }

  @Override
  public void onViewCreated(View view, Bundle savedState) {
    super.onViewCreated(view, savedState);

    WindowState.setStatusBarTransparent(getDialog().getWindow());

    // Draw behind the status bar with dark status bar icons.
    Window window = getDialog().getWindow();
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
  public void onStatusBarHeight(int height) {
    // The cast requires statusBarBackground to sit directly in a ConstraintLayout. The params are
    // set again so the new height is applied.
    ConstraintLayout.LayoutParams params =
        (ConstraintLayout.LayoutParams) statusBarBackground.getLayoutParams();
    params.height = height;
    statusBarBackground.setLayoutParams(params);
  }

}
