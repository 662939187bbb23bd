/*
 * Shows one picture, named by the "mediaPath" argument, in a zoomable image view with edit and
 * delete buttons, and leaves the decisions to an injected MediaViewPresenter. onCreate injects the
 * presenter, and onCreateView binds the views, registers this fragment with the presenter and
 * hands it the activity and the path. The presenter then drives the view through methods such as
 * loadingMedia, showProgressBar, showMedia and showButtons. Glide reports each load outcome back
 * to the presenter. Button clicks also go to the presenter, while onMediaEditClick and
 * onMediaDeleteClick forward to the host activity captured in onAttach.
 */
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import de.teldetec.kleinanzeigen.ComponentInstance;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.gallery.presentation.DaggerGalleryComponent;
import de.teldetec.kleinanzeigen.gallery.presentation.presenter.MediaViewPresenter;
import de.teldetec.kleinanzeigen.gallery.presentation.view.MediaViewClickListener;
import de.teldetec.kleinanzeigen.gallery.presentation.view.MediaViewFragmentView;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

import javax.inject.Inject;

/**
 * Full-screen preview of one picture with edit and delete buttons. Image state is driven by the
 * presenter.
 */
public class MediaViewFragment extends Fragment implements MediaViewFragmentView {
    public static final int REQUEST_NONE = 0;

    /**
     * Filled by ButterKnife.bind in onCreateView through the generated
     * MediaViewFragment_ViewBinding, so these view fields are null before that call.
     */
    @BindView(R.id.fragment_media_view_image)
    ImageViewTouch imageViewTouch;
    @BindView(R.id.fragment_media_view_progress_indicator)
    View progressBar;
    @BindView(R.id.fragment_media_view_button_edit)
    View buttonEdit;
    @BindView(R.id.fragment_media_view_button_delete)
    View buttonDelete;

    /**
     * Injected in onCreate, which the fragment lifecycle runs before onCreateView, where the
     * presenter is first used.
     */
    @Inject
    MediaViewPresenter presenter;
    /**
     * Set in onAttach to the host activity; the two forwarding methods below read it, so they must
     * only run while the fragment is attached.
     */
    public MediaViewClickListener listener;

    @Override
    public final void showMedia(final boolean imageVisible) {
        // INVISIBLE keeps the image's layout space while it is hidden, unlike the progress bar,
        // which is set to GONE.
        imageViewTouch.setVisibility(imageVisible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Hidden after a failed load, so edit and delete are not offered without an image.
     */
    @Override
    public final void showButtons(final boolean showButtons) {
        buttonEdit.setVisibility(showButtons ? View.VISIBLE : View.INVISIBLE);
        buttonDelete.setVisibility(showButtons ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public final void showMediaError() {
        Toast.makeText(getContext(), R.string.image_processing_error, Toast.LENGTH_LONG).show();
    }

    @Override
    public final void onMediaEditClick() {
        listener.onMediaEditClick();
    }

    @Override
    public final void onMediaDeleteClick() {
        listener.onMediaDeleteClick();
    }

    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        // The host activity must implement MediaViewClickListener, otherwise attaching throws
        // ClassCastException.
        listener = (MediaViewClickListener) context;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Builds a gallery component for this fragment instance on top of the application-wide
        // component; injection fills the presenter field.
        DaggerGalleryComponent.builder()
                .applicationComponent(ComponentInstance.getComponent())
                .build()
                .inject(this);
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_media_view, container, false);
        ButterKnife.bind(this, rootView);
        // Bound before onCreate, which reaches this fragment through the presenter. It is released
        // again in onDestroyView.
        presenter.bindView(this);

        final Bundle arguments = getArguments();
        // A missing argument bundle or a missing key yields a null path, which is passed on to the
        // presenter unchanged.
        final String mediaPath = arguments != null ? arguments.getString("mediaPath") : null;

        presenter.onCreate(getActivity(), mediaPath);

        // Clicks reach the presenter first; the host listener is only reached when the presenter
        // calls back onMediaEditClick or onMediaDeleteClick.
        buttonEdit.setOnClickListener(v -> presenter.onEditClick());
        buttonDelete.setOnClickListener(v -> presenter.onDeleteClick());

        // CENTER_INSIDE together with FIT_TO_SCREEN shows the whole image at base zoom without
        // cropping, and the user can zoom in from there.
        imageViewTouch.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imageViewTouch.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);

        return rootView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Presenter teardown follows the view's lifetime, matching bindView in onCreateView, so a
        // recreated view binds the presenter again.
        presenter.onDestroy();
    }

    @Override
    public final void loadingMedia(final String photoPath) {
        // Glide.with(this) ties the request to this fragment's lifecycle, and into(imageViewTouch)
        // replaces any earlier request on the same view.
        Glide.with(this)
                .load(Uri.parse(photoPath))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException exception, Object model, Target<Drawable> target, boolean isFirstResource) {
                        presenter.onMediaLoadFailed();
                        // Returning false lets Glide go on with its default failure handling for
                        // the target; returning true would suppress it.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        presenter.onMediaLoad();
                        // Returning false lets Glide put the drawable into imageViewTouch;
                        // returning true would leave the image unset.
                        return false;
                    }
                })
                .into(imageViewTouch);
    }

    @Override
    public final void showProgressBar(boolean show) {
        // GONE removes the indicator from layout entirely, unlike the INVISIBLE used for the image
        // and buttons.
        progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
