/*
 * Fragment showing a full-screen promo that asks the user to allow location access, with a back
 * button and a start button. The host activity must supply the status bar height and a
 * LocationPromoRequestCallback. Clicks go to the injected LocationRequestPromoPresenter, which
 * calls back through closeFragment and requestLocation, and those forward to the host's callback.
 * The presenter is injected and bound in onCreate, shown on the display in onViewCreated and each
 * time the fragment is unhidden, and destroyed together with the view.
 */
package de.teldetec.kleinanzeigen.main.presentation.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import de.greenrobot.event.EventBus;
import de.teldetec.kleinanzeigen.ComponentInstance;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.event.FragmentVisibleEvent;
import de.teldetec.kleinanzeigen.main.presentation.presenter.LocationRequestPromoPresenter;
import de.teldetec.kleinanzeigen.util.ui.WindowState;

import javax.inject.Inject;

public class LocationRequestPromoFragment extends Fragment implements LocationRequestPromoView {
    @Inject
    protected LocationRequestPromoPresenter presenter;

    @BindView(R.id.full_screen_status_bar_background)
    View statusBarBackground;

    @BindView(R.id.location_request_promo_title)
    TextView titleText;
    @BindView(R.id.location_request_promo_toolbar_button_back)
    View backButton;
    @BindView(R.id.location_request_promo_button_start)
    View startButton;

    private Unbinder unbinder;
    private WindowState.IStatusBarHeightSource statusBarHeightSource;
    private LocationPromoRequestCallback locationPromoRequestCallback;

    /**
     * The arguments Bundle is empty; it is set so the fragment has arguments once the system
     * recreates it.
     */
    public static LocationRequestPromoFragment newInstance() {
        Bundle args = new Bundle();
        LocationRequestPromoFragment fragment = new LocationRequestPromoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // Both casts throw ClassCastException unless the host context implements
        // WindowState.IStatusBarHeightSource and LocationPromoRequestCallback.
        statusBarHeightSource = (WindowState.IStatusBarHeightSource) context;
        locationPromoRequestCallback = (LocationPromoRequestCallback) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come first, because presenter stays null until the component fills it
        // in.
        ComponentInstance.getComponent().inject(this);
        presenter.bindView(this);
        presenter.onCreate();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_location_request_promo, container, false);
        // Views are bound before initUi runs, since initUi reads them.
        unbinder = ButterKnife.bind(this, view);
        initUi();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.onViewCreated();
        // This covers the first display; later displays after a hide and show go through
        // onHiddenChanged.
        presenter.onDisplay(getActivity());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is torn down before the view references are cleared.
        presenter.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Only becoming visible counts; hiding does nothing here.
        if (!hidden) {
            EventBus.getDefault().post(new FragmentVisibleEvent(getTag()));
            presenter.onDisplay(getActivity());
        }
    }

    @Override
    public void closeFragment() {
        locationPromoRequestCallback.closeLocationPromoRequest();
    }

    @Override
    public void requestLocation() {
        locationPromoRequestCallback.startLocationRequest();
    }

    protected void initUi() {
        // A height of zero keeps the height from the layout file; any other value sizes the status
        // bar background to match.
        if (statusBarHeightSource.getStatusBarHeight() != 0) {
            final ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) statusBarBackground.getLayoutParams();
            layoutParams.height = statusBarHeightSource.getStatusBarHeight();
            statusBarBackground.setLayoutParams(layoutParams);
        }

        backButton.setOnClickListener(v -> LocationRequestPromoFragment.this.presenter.onClickBack());
        startButton.setOnClickListener(v -> LocationRequestPromoFragment.this.presenter.onClickStart());

        // The app name is put into the title format string.
        titleText.setText(getString(R.string.location_request_promo_title_format, getString(R.string.app_name)));
    }
}
