package de.teldetec.kleinanzeigen.gallery.presentation.view.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.wrapper.GalleryComponent;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.b_2;
import com.google.android.gms.internal.ads.ms1;

import d3.t_2;

import de.teldetec.kleinanzeigen.R;

import ui.callbacks.ListCallbacks;
import ui.callbacks.MediaView;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

import q8.z0_2;

import s3.g_2;

import app.survey.DialogClickListener;
import app.survey.FilterClickListener;

import app.tracking2.AnalyticsTracker;

import app.core.AppComponent;
import app.core.ComponentHolder;

/**
 * Full-screen preview of one picture with edit and delete buttons. Image state is driven through
 * the presenter's view reference.
 */
public class MediaViewFragment extends Fragment implements MediaView {
    public static final int REQUEST_NONE = 0;

    @BindView
    ImageViewTouch imageViewTouch;
    @BindView
    View progressBar;
    @BindView
    View buttonEdit;
    @BindView
    View buttonDelete;

    public ms1 presenter;
    public ListCallbacks listener;

    /**
     * INVISIBLE keeps the image's layout space while the load is pending.
     */
    public final void setImageVisible(final boolean imageVisible) {
        imageViewTouch.setVisibility(imageVisible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Called after a failed load, so edit and delete are not offered without an image.
     */
    public final void hideButtons() {
        buttonEdit.setVisibility(View.INVISIBLE);
        buttonDelete.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        // The host activity must implement ListCallbacks, otherwise attaching throws
        // ClassCastException.
        listener = (ListCallbacks) context;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final AppComponent appComponent = ComponentHolder.instance.appComponent;
        final AnalyticsTracker tracker = new GalleryComponent(appComponent).appComponent.analyticsTracker();
        z0_2.a(tracker);
        presenter = new ms1(tracker);
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_media_view, container, false);
        ButterKnife.bind(this, rootView);
        // Set before the calls below, which reach this fragment through presenter.r. It is cleared
        // again in onDestroyView.
        presenter.r = this;

        final FragmentActivity activity = getActivity();
        final Bundle arguments = getArguments();
        // Null when the fragment was created without arguments.
        final String mediaPath = arguments != null ? arguments.getString("mediaPath") : null;

        ((MediaViewFragment) presenter.r).setProgressVisible(true);
        ((MediaViewFragment) presenter.r).setImageVisible(false);
        ((MediaViewFragment) presenter.r).loadImage(mediaPath);
        ((AnalyticsTracker) presenter.s).trackScreen(activity, "Picture Preview");

        buttonEdit.setOnClickListener(new DialogClickListener(2, this));
        buttonDelete.setOnClickListener(new FilterClickListener(1, this));

        // CENTER_INSIDE only scales down, so the whole image stays inside the view.
        imageViewTouch.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imageViewTouch.setDisplayType(qm.a_2.c_2.FIT_TO_SCREEN);

        return rootView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the reference keeps the presenter from holding the destroyed view.
        presenter.r = null;
    }

    /**
     * The spinner stays until one callback runs. Failure hides the spinner and the buttons and
     * shows a long toast; success reveals the image.
     */
    public final void loadImage(final String photoPath) {
        b_2.f(getContext())
                .c(Uri.parse(photoPath))
                .C(new g_2<Drawable>() {
                    @Override
                    public final void a(t_2 exception) {
                        ((MediaViewFragment) presenter.r).setProgressVisible(false);
                        ((MediaViewFragment) presenter.r).hideButtons();
                        Toast.makeText(((MediaViewFragment) presenter.r).getContext(),
                                R.string.image_processing_error, Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public final void c(Drawable resource) {
                        ((MediaViewFragment) presenter.r).setProgressVisible(false);
                        ((MediaViewFragment) presenter.r).setImageVisible(true);
                    }
                })
                .A(imageViewTouch);
    }

    /**
     * GONE, unlike the image's INVISIBLE, frees the spinner's space.
     */
    public final void setProgressVisible(boolean show) {
        progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
