/*
 * Full-screen dialog fragment tracked as the "Insert Ad - Limit Warning" screen, offering a close
 * button, terms text with links and a search button. onAttach resolves the listener, onCreate
 * injects analytics and sets the full-screen style, and onCreateView inflates and binds the
 * layout, tracks the screen, asks WindowState for the status bar height and wires the controls.
 * onViewCreated then makes the status bar transparent and light. The height arrives through
 * onStatusBarHeight, which sizes the background view behind that status bar.
 */
package de.teldetec.flavor.ui.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.teldetec.flavor.analytics.Analytics;
import de.teldetec.kleinanzeigen.ComponentInstance;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.ui.dialog.InsertAdDialogListener;
import de.teldetec.kleinanzeigen.ui.view.IconButton;
import de.teldetec.kleinanzeigen.util.TextUtil;
import de.teldetec.kleinanzeigen.util.ui.ToolbarHelper;
import de.teldetec.kleinanzeigen.util.ui.WindowState;

import javax.inject.Inject;

public class InsertAdLimitDialog extends DialogFragment implements WindowState.IReadStatusBarHeight {

    public static final String TAG = "InsertAdLimitDialog";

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

    /**
     * Receives the browse-ads click; it is only assigned in onAttach, so the search button handler
     * relies on attach having happened first.
     */
    private InsertAdDialogListener listener;

    /**
     * Creates the dialog with an empty argument bundle, so no values are passed in.
     */
    public static InsertAdLimitDialog newInstance() {
        InsertAdLimitDialog dialog = new InsertAdLimitDialog();

        Bundle args = new Bundle();
        dialog.setArguments(args);

        return dialog;
    }

    /**
     * A target fragment or host that does not implement InsertAdDialogListener fails here with a
     * ClassCastException, not later at click time.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // without a target fragment the hosting context has to implement the interface
        if (getTargetFragment() != null) {
            this.listener = (InsertAdDialogListener) getTargetFragment();
        } else {
            this.listener = (InsertAdDialogListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to run before onCreateView, which uses analytics to track the screen.
        ComponentInstance.getComponent().inject(this);

        // STYLE_NO_TITLE together with the full-screen theme lets the layout cover the window,
        // including the status bar area.
        setStyle(STYLE_NO_TITLE, R.style.AppTheme_Light_FullScreen);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_insert_ad_limit_warning, container, false);
        // Binding must come before the WindowState call and initUi, because both use the bound
        // views.
        ButterKnife.bind(this, view);
        analytics.trackScreen(getActivity(), "Insert Ad - Limit Warning");

        // Passes this dialog as the callback, so the height comes back through onStatusBarHeight.
        WindowState.setStatusBarHeight(rootLayout, this);

        initUi();

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Making the status bar transparent shows the background view sized in onStatusBarHeight;
        // the light flag is set to true.
        WindowState.setStatusBarTransparent(getDialog().getWindow());
        WindowState.setStatusBarLight(getDialog().getWindow(), true);
    }

    /**
     * The cast assumes the background view sits inside a ConstraintLayout; any other parent fails
     * here.
     */
    @Override
    public void onStatusBarHeight(int statusBarHeight) {
        // the status bar background view gets the height of the status bar
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) statusBarBackground.getLayoutParams();
        layoutParams.height = statusBarHeight;
        statusBarBackground.setLayoutParams(layoutParams);
    }

    /**
     * Needs the bound views and, for the search button, the listener set in onAttach.
     */
    private void initUi() {
        // init toolbar
        toolbar.setTitle(R.string.dialog_insert_ad_success_toolbar_title);
        ToolbarHelper.setNavigationIcon(toolbar, R.drawable.ic_close);
        // Closing only dismisses and does not notify the listener.
        toolbar.setNavigationOnClickListener(view -> dismiss());

        // init terms text
        TextUtil.addLinksToTermsText(getActivity(), tvTerms, getString(R.string.dialog_insert_ad_success_terms_private));

        // init search button
        btnSearch.setOnClickListener(view -> {
            // The listener is notified before the dialog dismisses itself.
            listener.onBrowseAdsClicked();
            dismiss();
        });

    }

}
