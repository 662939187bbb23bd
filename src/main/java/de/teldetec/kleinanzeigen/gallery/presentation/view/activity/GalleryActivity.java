package de.teldetec.kleinanzeigen.gallery.presentation.view.activity;

import android.animation.Animator;
import android.animation.ArgbEvaluator;
import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.a_2;
import androidx.fragment.app.m_2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amazon.device.ads.l0;
import com.bumptech.glide.Glide;
import com.google.android.gms.internal.ads.ub2;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.snackbar.Snackbar;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.addetail.presentation.view.fragment.ActionClickListener;

import actions.DelayedRunnable;
import actions.GalleryClickListener;
import actions.GalleryTabRunnable;
import actions.ReportBackRunnable;
import checks.NullChecks;
import galleryinjection.GalleryComponent;
import app.gallery.loader.GalleryController;
import ui.callbacks.ImageCallbacks;
import ui.callbacks.ItemSource;
import ui.callbacks.ListProvider;
import ui.callbacks.MediaCallbacks;
import galleryview.PhotosPreview;
import ui.callbacks.TextCallback;
import ui.callbacks.TitleHost;
import ui.callbacks.UriPickerCallbacks;
import imageoptions.ImageRequestOptions;
import app.core.AppComponent;
import app.core.AppComponentImpl;
import app.core.ComponentHolder;
import listeners.AdDetailClickListener;
import listeners.CustomerAdsClickListener;
import listeners.LoginAndSettingsClickListener;
import app.media.MediaImageHelper;
import app.ui.gallery.PickerFragment;
import app.tracking2.AnalyticsTracker;
import transforms.CenterCropTransform;
import transforms.RoundedCornersTransform;
import app.ui.ActionRunnable;
import uiutils.AnimatorEndListener;
import uiutils.ToolbarHelper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Gallery screen that lets the user pick, capture, edit and remove pictures. Selection state lives
 * in the presenter. This activity is also the presenter's view, so calls go through presenter.view
 * and cast it back to GalleryActivity.
 */
public class GalleryActivity extends BaseGalleryActivity implements TitleHost, ImageCallbacks, TextCallback, ListProvider, ItemSource, MediaCallbacks {

    private static final int SLIDE_IN_DURATION = 350;
    private static final int SLIDE_OUT_DURATION = 180;
    private static final int INFO_DURATION = 200;

    public GalleryController presenter;

    public BottomSheetBehavior<View> bottomSheetBehavior;
    @BindView
    View bottomSheetSliderIndicator;
    @BindView
    View bottomSheetSaveButton;
    @BindView
    View bottomSheetLayout;

    @BindView
    View bottomSheetScrim;
    @BindView
    Toolbar toolbar;
    @BindView
    View galleryInfoLayout;
    @BindView
    View galleryInfoAnimationLayout;
    @BindView
    ImageView galleryInfoPreview;
    @BindView
    TextView galleryInfoTitle;
    @BindView
    TextView galleryInfoAnimationTitle;
    @BindView
    View galleryInfoPreviewOffset;

    public Handler handler;

    public ArgbEvaluator argbEvaluator;
    public ImageRequestOptions imageOptions;
    public DecelerateInterpolator decelerateInterpolator;
    public AccelerateInterpolator accelerateInterpolator;

    public boolean fragmentPending;
    public String albumId;

    public ObjectAnimator infoAnimator;
    public ValueAnimator colorAnimator;

    public ExpandAnimationListener sheetAnimationEndListener;
    public CollapseAnimationListener infoAnimationEndListener;

    @Override
    public final void onCancelled() {
    }

    @Override
    public final int getItemCount() {
        return 0;
    }

    @Override
    public final View getAnchorView() {
        return galleryInfoLayout;
    }

    @Override
    public final void initView() {
        presenter.showGalleryHome();
    }

    @Override
    public final void onGalleryOpened() {
        presenter.tracker.trackEvent("Pictures", "Open Folder", "");
        presenter.showAlbums();
    }

    @Override
    public final void onMediaReady(Uri uri) {
        presenter.tracker.trackEvent("Pictures", "Preview Picture", "");
        GalleryActivity activity = (GalleryActivity) presenter.view;
        String mediaPath = uri.toString();
        Intent intent = new Intent(activity, MediaEditActivity.class);
        intent.putExtra("mediaPath", mediaPath);
        activity.startActivityForResult(intent, 2);
    }

    @Override
    public final void onPicturesArranged() {
        presenter.tracker.trackEvent("Pictures", "Arrange Picture", "");
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Request code 1 comes from the camera launch in onImageCancelled, and 2 from the editor
        // launch in onMediaReady.
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    if (presenter.captureUri != null) {
                        presenter.tracker.trackEvent("Pictures", "Take Picture", "");
                        try {
                            if (presenter.mediaHelper.processImage(presenter.captureUri)) {
                                // Asks the media scanner to index the new file so it also appears
                                // in other gallery apps.
                                sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", presenter.captureUri));
                                Uri capturedUri = presenter.captureUri;
                                // Inserted at index 0 so the newest capture comes first in the
                                // extra media handed to PickerFragment.
                                presenter.additionalMedia.add(0, capturedUri.toString());
                                presenter.selectedUris.add(capturedUri);
                                presenter.lastSelectedUri = capturedUri;
                                ((GalleryActivity) presenter.view).showAlbum(presenter.albumId);
                                presenter.onSelectionChanged();
                            } else {
                                ((GalleryActivity) presenter.view).showToast(R.string.invalid_image);
                            }
                        } catch (IOException e) {
                            ((GalleryActivity) presenter.view).showToast(R.string.image_processing_error);
                        }
                        // Cleared after every handled result, valid or not, so a later result
                        // cannot process the same file again.
                        presenter.captureUri = null;
                    }
                } else if (resultCode != RESULT_CANCELED) {
                    if (presenter.captureUri != null) {
                        presenter.captureUri = null;
                        ((GalleryActivity) presenter.view).showToast(R.string.unknown_error);
                    }
                }
                break;
            case 2:
                if (intent != null) {
                    // In this branch the edited file replaces the original at the same position,
                    // so the selection order is kept.
                    if (resultCode == 1051) {
                        String resultOriginalPath = intent.getStringExtra("mediaOriginalPath");
                        String resultEditedPath = intent.getStringExtra("mediaEditPath");
                        Uri editedUri = Uri.parse(resultEditedPath);
                        boolean valid = false;
                        try {
                            valid = presenter.mediaHelper.processImage(editedUri);
                        } catch (IOException e) {
                            // treated as an invalid image
                        }
                        if (valid) {
                            sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", editedUri));
                            Uri originalUri = Uri.parse(resultOriginalPath);
                            ArrayList<Uri> selectedUris = presenter.selectedUris;
                            int index = selectedUris.indexOf(originalUri);
                            // If the original is no longer selected, the edited result is dropped
                            // without any message.
                            if (index != -1) {
                                presenter.additionalMedia.add(0, resultEditedPath);
                                selectedUris.set(index, editedUri);
                                Fragment fragment = ((GalleryActivity) presenter.view).getSupportFragmentManager()
                                        .findFragmentByTag("PhotosPreviewFragment");
                                PhotosPreview photosPreview = null;
                                if (fragment instanceof PhotosPreview) {
                                    photosPreview = (PhotosPreview) fragment;
                                }
                                if (photosPreview != null) {
                                    photosPreview.replaceMedia(originalUri, editedUri);
                                }
                                ((GalleryActivity) presenter.view).showAlbum(presenter.albumId);
                            }
                        } else {
                            ((GalleryActivity) presenter.view).showToast(R.string.invalid_image);
                        }
                    } else if (resultCode == 1050) {
                        String resultOriginalPath = intent.getStringExtra("mediaOriginalPath");
                        Uri originalUri = Uri.parse(resultOriginalPath);
                        ArrayList<Uri> selectedUris = presenter.selectedUris;
                        // remove() returns false when the picture was not selected, and then
                        // nothing else changes.
                        if (selectedUris.remove(originalUri)) {
                            presenter.tracker.trackEvent("Pictures", "Remove Picture", "");
                            Fragment fragment = ((GalleryActivity) presenter.view).getSupportFragmentManager()
                                    .findFragmentByTag("PhotosPreviewFragment");
                            PhotosPreview photosPreview;
                            if (fragment instanceof PhotosPreview) {
                                photosPreview = (PhotosPreview) fragment;
                            } else {
                                photosPreview = null;
                            }
                            if (photosPreview != null) {
                                photosPreview.removeMedia(originalUri);
                            }
                            UriPickerCallbacks mediaFragment = ((GalleryActivity) presenter.view).getMediaFragment();
                            if (mediaFragment != null) {
                                mediaFragment.onMediaRemoved(originalUri);
                            }
                            presenter.lastSelectedUri = null;
                            int size = selectedUris.size();
                            ((GalleryActivity) presenter.view).updateTitleCount(size);
                            // Removing the last picture also collapses the bottom sheet.
                            if (size == 0) {
                                ((GalleryActivity) presenter.view).collapseBottomSheet();
                            }
                        }
                    }
                }
                break;
        }
    }

    @Override
    public final void onBackPressed() {
        presenter.handleBack();
    }

    /**
     * Builds the presenter and restores the selection passed in the intent. The "media" extra must
     * be present; its order becomes the selection order.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        AppComponentImpl appComponent = ComponentHolder.instance.appComponent;
        AppComponent component = new GalleryComponent(appComponent).appComponent;
        AnalyticsTracker analyticsTracker = component.analyticsTracker();
        NullChecks.checkNotNull(analyticsTracker);
        this.tracker = analyticsTracker;
        AnalyticsTracker presenterTracker = component.analyticsTracker();
        NullChecks.checkNotNull(presenterTracker);
        presenter = new GalleryController(presenterTracker);

        setContentView(R.layout.activity_gallery);
        ButterKnife.bind(this);
        toolbar.setNavigationOnClickListener(new GalleryClickListener(0, this));

        fragmentPending = false;

        presenter.view = this;
        // Without the extra, maxPicCount is 0, so size >= maxPicCount always holds and every new
        // selection or capture is refused.
        int maxPicCount = getIntent().getIntExtra("maxPicCount", 0);
        ArrayList<String> media = getIntent().getStringArrayListExtra("media");
        presenter.maxPicCount = maxPicCount;
        presenter.finishing = false;
        for (int i = 0; i < media.size(); i++) {
            presenter.selectedUris.add(Uri.parse(media.get(i)));
        }
        presenter.mediaHelper = new MediaImageHelper(this);
        presenter.albumId = null;
        presenter.isCameraAlbum = false;
        presenter.tracker.trackScreen(this, "Gallery");
        ((GalleryActivity) presenter.view).setToolbarIcon(R.drawable.ic_close);
        presenter.view.setTitle(R.string.gallery_title);

        imageOptions = new ImageRequestOptions().transform(new CenterCropTransform(), new RoundedCornersTransform(getResources().getDimensionPixelSize(R.dimen.gallery_grid_item_image_corner)));

        handler = new Handler();

        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetLayout);
        bottomSheetBehavior.t = new SheetStateCallback();
        bottomSheetScrim.setOnClickListener(new ActionClickListener(1, this));

        decelerateInterpolator = new DecelerateInterpolator();
        accelerateInterpolator = new AccelerateInterpolator();

        galleryInfoLayout.setOnClickListener(new AdDetailClickListener(1, this));

        // Set selected items counter on view layout
        galleryInfoLayout.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                galleryInfoLayout.removeOnLayoutChangeListener(this);
                int size = presenter.selectedUris.size();
                ((GalleryActivity) presenter.view).updateTitleCount(size);
                if (size > 0) {
                    ((GalleryActivity) presenter.view).animateGalleryInfoPreview(false);
                }
            }
        });

        bottomSheetSliderIndicator.setOnClickListener(new LoginAndSettingsClickListener(1, this));
        bottomSheetSaveButton.setOnClickListener(new CustomerAdsClickListener(1, this));

        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onDestroy() {
        // Drops the presenter's reference so it never holds the destroyed activity.
        presenter.view = null;
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Replays a fragment change that showAlbum deferred. Only the most recent albumId is kept,
        // so earlier deferred requests are lost.
        if (fragmentPending) {
            fragmentPending = false;
            showMediaFragment(albumId);
        }
    }

    @Override
    public final void setTitle(int titleRes) {
        toolbar.setTitle(titleRes);
    }

    @Override
    public final ArrayList<Uri> getList() {
        return presenter.selectedUris;
    }

    public final void updateTitleCount(int selectedUrisSize) {
        // The plural resource picks the form for the count, and String.format then inserts the
        // number.
        String formatter = getResources().getQuantityString(R.plurals.gallery_info_title_format, selectedUrisSize);
        galleryInfoTitle.setText(String.format(formatter, selectedUrisSize));
    }

    @Override
    public final void onTextEntered(String albumId, String albumName, String firstItem) {
        // The camera directory is looked up once and cached. "" records that none exists, which
        // skips later lookups and keeps isCameraAlbum false.
        if (presenter.cameraDirPath == null) {
            File cameraDirectory = MediaImageHelper.getCameraDirectory();
            if (cameraDirectory != null) {
                presenter.cameraDirPath = Uri.fromFile(cameraDirectory).getEncodedPath();
            } else {
                presenter.cameraDirPath = "";
            }
        }
        presenter.albumId = albumId;
        // An album counts as the camera album when the parent directory of its first item equals
        // the cached camera path. An empty first item or an empty cached path never matches.
        presenter.isCameraAlbum = !TextUtils.isEmpty(firstItem) && !TextUtils.isEmpty(presenter.cameraDirPath)
                && presenter.cameraDirPath.equals(new File(firstItem).getParent());
        presenter.view.setTitle(R.string.gallery_folder_title);
        ((GalleryActivity) presenter.view).setToolbarSubtitle(albumName);
        ((GalleryActivity) presenter.view).setToolbarIcon(R.drawable.ic_navigation_back);
        ((GalleryActivity) presenter.view).showAlbum(albumId);
    }

    @Override
    public final ArrayList<Uri> getItems() {
        return presenter.selectedUris;
    }

    /**
     * Toggles a picture. Deselecting is always allowed; only adding is limited by maxPicCount and
     * by processImage.
     */
    @Override
    public final void onImageSelected(int position, Uri item) {
        ArrayList<Uri> selectedUris = presenter.selectedUris;
        if (selectedUris.contains(item)) {
            presenter.lastSelectedUri = null;
            selectedUris.remove(item);
            UriPickerCallbacks mediaFragment = ((GalleryActivity) presenter.view).getMediaFragment();
            if (mediaFragment != null) {
                mediaFragment.onMediaDeselected(position, item);
            }
        } else {
            int size = selectedUris.size();
            int maxPicCount = presenter.maxPicCount;
            // Hitting the limit returns before onSelectionChanged. An invalid image or a
            // deselection still reaches it.
            if (size >= maxPicCount) {
                ((GalleryActivity) presenter.view).showMaxPicturesReached(maxPicCount);
                return;
            }
            boolean valid = false;
            try {
                valid = presenter.mediaHelper.processImage(item);
            } catch (IOException e) {
                // treated as an invalid image
            }
            if (!valid) {
                ((GalleryActivity) presenter.view).showToast(R.string.invalid_image);
            } else {
                selectedUris.add(item);
                UriPickerCallbacks mediaFragment = ((GalleryActivity) presenter.view).getMediaFragment();
                if (mediaFragment != null) {
                    mediaFragment.onMediaSelected(position, item);
                }
                presenter.lastSelectedUri = item;
            }
        }
        presenter.onSelectionChanged();
    }

    @Override
    public final void onImageCancelled() {
        int size = presenter.selectedUris.size();
        int maxPicCount = presenter.maxPicCount;
        if (size >= maxPicCount) {
            ((GalleryActivity) presenter.view).showMaxPicturesReached(maxPicCount);
        } else {
            File file = MediaImageHelper.createImageFile();
            if (file == null) {
                ((GalleryActivity) presenter.view).showToast(R.string.file_not_created);
            } else {
                // Set before launching so the request-1 result can find the file. The intent
                // carries the URI built from the same file with the provider authority.
                presenter.captureUri = Uri.fromFile(file);
                GalleryActivity activity = (GalleryActivity) presenter.view;
                Uri uri = FileProvider.a(this, "de.teldetec.kleinanzeigen.provider").b(file);
                Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                intent.putExtra("output", uri);
                try {
                    activity.startActivityForResult(intent, 1);
                } catch (ActivityNotFoundException e) {
                    // With no camera app installed, the pending capture is cleared and an error is
                    // shown.
                    GalleryController activityPresenter = activity.presenter;
                    if (activityPresenter.captureUri != null) {
                        activityPresenter.captureUri = null;
                        ((GalleryActivity) activityPresenter.view).showToast(R.string.unknown_error);
                    }
                }
                // Tracked whenever the file was created, even if launching the camera failed.
                presenter.tracker.trackEvent("Pictures", "Start Take Picture", "");
            }
        }
    }

    /**
     * Slides the info panel fully in (fadeIn) or to the offset width, which leaves it partly
     * shown. Durations scale with the remaining distance: width 400 px and distance 200 px give
     * 200 / 400 * 350 = 175 ms.
     */
    public final void animateGalleryInfoPreview(boolean fadeIn) {
        float x1;
        float x2;
        float distance;
        if (fadeIn) {
            // Clears the previous preview before sliding in, so a stale image is never shown.
            galleryInfoPreview.setImageDrawable(null);
        }

        switch (galleryInfoLayout.getVisibility()) {
            case View.INVISIBLE:
                x2 = fadeIn ? 0 : galleryInfoPreviewOffset.getWidth();
                x1 = galleryInfoLayout.getWidth();
                distance = x1 - x2;

                // A hidden panel always starts one full width off to the right.
                galleryInfoLayout.setTranslationX(galleryInfoLayout.getWidth());
                galleryInfoLayout.setVisibility(View.VISIBLE);
                galleryInfoLayout.animate()
                        .translationX(x2)
                        .setDuration((long) ((distance / galleryInfoLayout.getWidth()) * SLIDE_IN_DURATION))
                        .setInterpolator(decelerateInterpolator)
                        .withEndAction(fadeIn ? new ReportBackRunnable(this, 0) : null)
                        .start();
                break;
            default:
                // The exact float comparisons match the resting positions that earlier animations
                // end on. Any other value means the panel is mid-slide and continues from where it
                // is.
                if (galleryInfoLayout.getTranslationX() == 0) {
                    if (fadeIn) {
                        presenter.updatePreview();
                    } else {
                        galleryInfoLayout.animate()
                                .translationX(galleryInfoPreviewOffset.getWidth())
                                .setDuration(SLIDE_OUT_DURATION)
                                .setInterpolator(accelerateInterpolator)
                                .withEndAction(null)
                                .start();
                    }
                    break;
                }
                if (galleryInfoLayout.getTranslationX() == galleryInfoPreviewOffset.getWidth()) {
                    if (fadeIn) {
                        galleryInfoLayout.animate()
                                .translationX(0)
                                .setDuration(SLIDE_OUT_DURATION)
                                .setInterpolator(decelerateInterpolator)
                                .withEndAction(new GalleryTabRunnable(this))
                                .start();
                    }
                    break;
                }
                x2 = fadeIn ? 0 : galleryInfoPreviewOffset.getWidth();
                distance = Math.abs(galleryInfoLayout.getTranslationX() - x2);
                galleryInfoLayout.animate()
                        .translationX(x2)
                        .setDuration((long) ((distance / galleryInfoLayout.getWidth()) * SLIDE_IN_DURATION))
                        .setInterpolator(decelerateInterpolator)
                        .withEndAction(fadeIn ? new l0(1, this) : null)
                        .start();
        }
    }

    public final void expandGalleryInfo() {
        // The expand animation moves a separate copy of the info panel,
        // galleryInfoAnimationLayout. The real panel and sheet stay invisible until
        // ExpandAnimationListener swaps them back.
        bottomSheetBehavior.w(galleryInfoAnimationLayout.getHeight());

        bottomSheetLayout.setVisibility(View.INVISIBLE);
        galleryInfoLayout.setVisibility(View.INVISIBLE);
        galleryInfoAnimationTitle.setText(galleryInfoTitle.getText());
        galleryInfoAnimationLayout.setTranslationX(galleryInfoLayout.getX());
        // Starts the copy lined up with the real panel's bottom edge. For example, heights of 300
        // and 80 give translationY 220, which animates to 0.
        galleryInfoAnimationLayout.setTranslationY(galleryInfoAnimationLayout.getHeight() - galleryInfoLayout.getHeight());
        galleryInfoAnimationLayout.setVisibility(View.VISIBLE);

        // The animators are created once and reused for both expand and collapse.
        // collapseGalleryInfo therefore requires that expandGalleryInfo has run first.
        if (infoAnimator == null) {
            infoAnimator = ObjectAnimator
                    .ofPropertyValuesHolder(
                            galleryInfoAnimationLayout,
                            PropertyValuesHolder.ofFloat(View.TRANSLATION_X, 0),
                            PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, 0))
                    .setDuration(INFO_DURATION);
            infoAnimator.setInterpolator(accelerateInterpolator);

            if (colorAnimator == null) {
                colorAnimator = new ValueAnimator();
                colorAnimator.setInterpolator(accelerateInterpolator);
                colorAnimator.setDuration(INFO_DURATION);
                argbEvaluator = new ArgbEvaluator();
            }

            infoAnimator.addUpdateListener(new GalleryInfoAnimator(this));
            sheetAnimationEndListener = new ExpandAnimationListener();
        }

        colorAnimator.setIntValues(getResources().getColor(R.color.gallery_info_background), getResources().getColor(R.color.background_white));
        colorAnimator.setEvaluator(argbEvaluator);
        infoAnimator.setStartDelay(0);
        // Removes only the end listener of the previous direction. The update listener added above
        // stays attached.
        infoAnimator.removeAllListeners();
        infoAnimator.addListener(sheetAnimationEndListener);
        infoAnimator.start();
    }

    public final void collapseGalleryInfo() {
        galleryInfoAnimationTitle.setText(galleryInfoTitle.getText());
        if (infoAnimationEndListener == null) {
            infoAnimationEndListener = new CollapseAnimationListener();
        }
        colorAnimator.setIntValues(getResources().getColor(R.color.background_white), getResources().getColor(R.color.gallery_info_background));
        colorAnimator.setEvaluator(argbEvaluator);
        // The collapse waits 100 ms and plays the expand animation backwards, from 0,0 to the
        // panel's position. The colors run in the opposite order.
        infoAnimator.setStartDelay(100);
        infoAnimator.removeAllListeners();
        infoAnimator.addListener(infoAnimationEndListener);
        infoAnimator.reverse();
    }

    public final synchronized void collapseBottomSheet() {
        // Only an expanded sheet is collapsed; in every other state this does nothing.
        if (bottomSheetBehavior.l_3 != BottomSheetBehavior.STATE_EXPANDED) {
            return;
        }

        bottomSheetBehavior.w(galleryInfoAnimationLayout.getHeight());
        bottomSheetBehavior.x(BottomSheetBehavior.STATE_COLLAPSED);
        collapseGalleryInfo();
    }

    public final void showAlbum(String albumId) {
        this.albumId = albumId;
        // When this check is true, the transaction is deferred, and onResume shows the stored
        // albumId later.
        if (getSupportFragmentManager().M()) {
            fragmentPending = true;
        } else {
            showMediaFragment(albumId);
        }
    }

    public final void showMediaFragment(String albumId) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        a_2 fragmentTransaction = m_2.a(fragmentManager, fragmentManager);

        // Additional media are only offered outside of a chosen album, or in the camera album
        ArrayList<String> additional;
        if (!TextUtils.isEmpty(presenter.albumId) && !presenter.isCameraAlbum) {
            additional = null;
        } else {
            additional = presenter.additionalMedia;
        }
        // The fragment always receives albumId. additionalMedias is added only in the cases named
        // above.
        Bundle arguments = ub2.e("albumId", albumId);
        if (additional != null) {
            arguments.putStringArrayList("additionalMedias", additional);
        }
        Fragment mediaFragment = new PickerFragment();
        mediaFragment.setArguments(arguments);
        // Reuses the tag "MediaFragment" so getMediaFragment can find the current picker.
        fragmentTransaction.e(R.id.fragment_container, mediaFragment, "MediaFragment");
        fragmentTransaction.g();
    }

    public final UriPickerCallbacks getMediaFragment() {
        Fragment item = getSupportFragmentManager().findFragmentByTag("MediaFragment");
        if (item instanceof UriPickerCallbacks) {
            return (UriPickerCallbacks) item;
        }
        return null;
    }

    public final void slideOutGalleryInfo() {
        // An already hidden panel is left alone.
        if (galleryInfoLayout.getVisibility() == View.INVISIBLE) {
            return;
        }
        // Cancels pending delayed actions and the preview scale animation so neither runs during
        // the slide-out.
        handler.removeCallbacksAndMessages(null);
        galleryInfoPreview.animate().cancel();
        // The duration is proportional to the distance left. A panel half way out with width 400
        // px gives 200 * 350 / 400 = 175 ms.
        float distance = Math.abs(galleryInfoLayout.getWidth() - galleryInfoLayout.getTranslationX());
        galleryInfoLayout.animate()
                .translationX(galleryInfoLayout.getWidth())
                .setDuration((long) ((distance * 350) / galleryInfoLayout.getWidth()))
                .setInterpolator(accelerateInterpolator)
                .withEndAction(new ActionRunnable(1, this))
                .start();
    }

    public final void setToolbarIcon(int iconRes) {
        ToolbarHelper.setNavigationIcon(toolbar, iconRes);
    }

    public final void setToolbarSubtitle(CharSequence subtitle) {
        // The layout transition is installed only for a non-empty subtitle, so clearing the
        // subtitle happens without animation.
        toolbar.setLayoutTransition(TextUtils.isEmpty(subtitle) ? null : new LayoutTransition());
        toolbar.setSubtitle(subtitle);
    }

    public final void setScrimVisible(boolean visible) {
        bottomSheetScrim.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static void hideGalleryInfoLayout(GalleryActivity view) {
        view.galleryInfoLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * When the copy reaches its place, it hides and the real bottom sheet takes over in the
     * expanded state.
     */
    public final class ExpandAnimationListener extends AnimatorEndListener {

        @Override
        public void onAnimationEnd(Animator animation) {
            galleryInfoAnimationLayout.setVisibility(View.INVISIBLE);
            bottomSheetLayout.setVisibility(View.VISIBLE);
            bottomSheetBehavior.x(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    /**
     * While the collapse runs, only the copy is visible. At the end the real info panel returns
     * and the presenter is told the collapse finished.
     */
    public final class CollapseAnimationListener extends AnimatorEndListener {

        @Override
        public void onAnimationEnd(Animator animation) {
            galleryInfoAnimationLayout.setVisibility(View.INVISIBLE);
            galleryInfoLayout.setVisibility(View.VISIBLE);
            presenter.onDone();
        }

        @Override
        public void onAnimationStart(Animator animation) {
            galleryInfoAnimationLayout.setVisibility(View.VISIBLE);
            galleryInfoLayout.setVisibility(View.INVISIBLE);
            bottomSheetLayout.setVisibility(View.INVISIBLE);
        }
    }

    public final void showToast(int messageRes) {
        Toast.makeText(this, messageRes, Toast.LENGTH_LONG).show();
    }

    public final void showMaxPicturesReached(int max) {
        Snackbar.make(galleryInfoLayout, getString(R.string.max_pictures_reached, max), Snackbar.LENGTH_LONG).k();
    }

    public final void loadPreviewImage(Uri uri) {
        final int scaleXYFactor = 1;
        final float scaleYXFactorStart = 0.2f;
        // Drops callbacks still queued from a previous preview before the new one starts.
        handler.removeCallbacksAndMessages(null);
        Glide.c(this).g(this).c(uri).x(imageOptions).A(galleryInfoPreview);
        // The preview grows from 20% to full size in INFO_DURATION ms.
        galleryInfoPreview.setScaleX(scaleYXFactorStart);
        galleryInfoPreview.setScaleY(scaleYXFactorStart);
        galleryInfoPreview.animate()
                .scaleX(scaleXYFactor)
                .scaleY(scaleXYFactor)
                .setDuration(INFO_DURATION)
                .withEndAction(new DelayedRunnable(0, this))
                .start();

    }

    public final class SheetStateCallback extends BottomSheetBehavior.BottomSheetCallback {

        @Override
        public void a(final float v) {
            // Not used
        }

        @Override
        public void b(View view, int i) {
            // Once collapsed or expanded, the sheet is reset with 0. In any other state the sheet
            // layout is made visible so it shows while it moves.
            if (i == BottomSheetBehavior.STATE_COLLAPSED) {
                int offset = bottomSheetBehavior.d ? -1 : bottomSheetBehavior.c;
                if (offset == 0) {
                    presenter.onDone();
                }
                bottomSheetBehavior.w(0);
            } else if (i == BottomSheetBehavior.STATE_EXPANDED) {
                bottomSheetBehavior.w(0);
            } else {
                bottomSheetLayout.setVisibility(View.VISIBLE);
            }
        }
    }
}
