/*
 * Hosts a photo picker whose selection logic lives in an injected presenter, with this activity as
 * its view. Clicks from the toolbar, scrim, info panel, bottom sheet and the hosted fragments go
 * to the presenter, and the presenter calls back to swap the media or album fragment in
 * fragment_container, move the info panel and open or close the bottom sheet that holds the
 * preview fragment. The bottom sheet state, its peek height, albumId and fragmentPending are
 * shared between these callbacks. The expand and collapse animators are built on the first
 * expandGalleryInfo and reused afterwards. Camera and editor screens report back through
 * onActivityResult, and sendResults ends the screen with the chosen paths.
 */
package de.teldetec.kleinanzeigen.gallery.presentation.view.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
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
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.snackbar.Snackbar;

import de.teldetec.kleinanzeigen.ComponentInstance;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.gallery.presentation.DaggerGalleryComponent;
import de.teldetec.kleinanzeigen.gallery.presentation.presenter.GalleryPresenter;
import de.teldetec.kleinanzeigen.gallery.presentation.view.AlbumsItemsClickListener;
import de.teldetec.kleinanzeigen.gallery.presentation.view.GalleryItemsClickListener;
import de.teldetec.kleinanzeigen.gallery.presentation.view.GalleryView;
import de.teldetec.kleinanzeigen.gallery.presentation.view.MediaReset;
import de.teldetec.kleinanzeigen.gallery.presentation.view.MediaSelector;
import de.teldetec.kleinanzeigen.gallery.presentation.view.PreviewDataListener;
import de.teldetec.kleinanzeigen.gallery.presentation.view.PreviewDataSource;
import de.teldetec.kleinanzeigen.gallery.presentation.view.PreviewResultsSource;
import de.teldetec.kleinanzeigen.gallery.presentation.view.SelectionDataSource;
import de.teldetec.kleinanzeigen.gallery.presentation.view.fragment.AlbumsFragment;
import de.teldetec.kleinanzeigen.gallery.presentation.view.fragment.MediaFragment;
import de.teldetec.kleinanzeigen.gallery.presentation.view.fragment.PhotosPreviewFragment;
import de.teldetec.kleinanzeigen.util.ui.ToolbarHelper;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Gallery screen that lets the user pick, capture, edit and remove pictures. Selection state lives
 * in the presenter, and this activity is its view.
 */
public class GalleryActivity extends PermissionActivity implements GalleryView, AlbumsItemsClickListener,
        GalleryItemsClickListener, SelectionDataSource, PreviewDataSource, PreviewDataListener {

    /**
     * Durations in milliseconds. SLIDE_IN_DURATION is the time for a full-width slide of the info
     * panel, and partial slides get a proportional share of it. SLIDE_OUT_DURATION is a fixed time
     * for the short hop between 0 and the preview offset. INFO_DURATION times the expand and
     * collapse animators and the thumbnail scale-up.
     */
    private static final int SLIDE_IN_DURATION = 350;
    private static final int SLIDE_OUT_DURATION = 180;
    private static final int INFO_DURATION = 200;

    /**
     * Injected at the start of onCreate, before any listener that calls it is registered.
     */
    @Inject
    GalleryPresenter presenter;

    /**
     * Its state gates openBottomSheet, collapseBottomSheet and isShowPhotosPreview. A non-zero
     * peek height marks a collapse started by collapseBottomSheet, and SheetStateCallback reads
     * it.
     */
    public BottomSheetBehavior<View> bottomSheetBehavior;
    @BindView(R.id.gallery_bottom_sheet_slider_indicator)
    View bottomSheetSliderIndicator;
    @BindView(R.id.gallery_bottom_sheet_save_button)
    View bottomSheetSaveButton;
    @BindView(R.id.gallery_bottom_sheet_layout)
    View bottomSheetLayout;

    @BindView(R.id.gallery_bottom_sheet_scrim)
    View bottomSheetScrim;
    @BindView(R.id.full_screen_toolbar)
    Toolbar toolbar;
    @BindView(R.id.gallery_info_layout)
    View galleryInfoLayout;
    @BindView(R.id.gallery_info_layout_animation)
    View galleryInfoAnimationLayout;
    @BindView(R.id.gallery_info_preview)
    ImageView galleryInfoPreview;
    @BindView(R.id.gallery_info_title)
    TextView galleryInfoTitle;
    @BindView(R.id.gallery_info_title_animation)
    TextView galleryInfoAnimationTitle;
    @BindView(R.id.gallery_info_preview_offset)
    View galleryInfoPreviewOffset;

    /**
     * Created in onCreate on the main thread. It only carries the delayed onInfoPanelPreviewShow
     * call, so removeCallbacksAndMessages(null) clears just that pending call.
     */
    public Handler handler;

    /**
     * Created lazily in expandGalleryInfo, together with colorAnimator, and handed to
     * colorAnimator on every expand and collapse.
     */
    public ArgbEvaluator argbEvaluator;
    public RequestOptions imageOptions;
    public DecelerateInterpolator decelerateInterpolator;
    public AccelerateInterpolator accelerateInterpolator;

    /**
     * Set when showMediaFragment runs after the fragment state was saved. onResume clears it and
     * shows albumId then.
     */
    public boolean fragmentPending;
    public String albumId;

    /**
     * Both animators are built on the first expand and reused afterwards. infoAnimator runs
     * forward on expand and is reversed on collapse, so collapse needs at least one earlier
     * expand.
     */
    public ObjectAnimator infoAnimator;
    public ValueAnimator colorAnimator;

    /**
     * Before each run the matching listener replaces the other one on the shared infoAnimator.
     */
    public ExpandAnimationListener sheetAnimationEndListener;
    public CollapseAnimationListener infoAnimationEndListener;

    @Override
    public final View getSnackbarView() {
        return galleryInfoLayout;
    }

    @Override
    public final void initView() {
        presenter.initView();
    }

    @Override
    public final void onFolderClick() {
        presenter.onFolderClick();
    }

    @Override
    public final void onCameraClick() {
        presenter.onCameraClick(this);
    }

    @Override
    public final void onMediaClick(int position, Uri path) {
        presenter.onMediaClick(position, path);
    }

    @Override
    public final void onAlbumClick(String albumId, String albumName, String albumCoverPath) {
        presenter.onAlbumClick(albumId, albumName, albumCoverPath);
    }

    @Override
    public final void openMediaEdit(Uri path) {
        Intent intent = new Intent(this, MediaEditActivity.class);
        // The editor gets the path as a string. Request code 2 routes its answer to the second
        // case in onActivityResult.
        intent.putExtra("mediaPath", path.toString());
        startActivityForResult(intent, 2);
    }

    @Override
    public final void onMediaViewClick(Uri path) {
        presenter.onMediaPreviewClick(path);
    }

    @Override
    public final void onMediaArrange() {
        // If a preview fragment is attached, its current order is pushed back to the presenter
        // right after the arrange event.
        presenter.onMediaArrange();
        PreviewResultsSource preview = getPhotosPreviewFragment();
        if (preview != null) {
            presenter.onUpdatePreviewOrder(preview.getPreviewResults());
        }
    }

    @Override
    public final void onAddMoreMediaClick() {
        presenter.onBottomSheetSliderIndicatorClick();
    }

    @Override
    public final List<Uri> getSelectionItems() {
        return presenter.getSelectedItems();
    }

    @Override
    public final List<Uri> getPreviewItems() {
        // The preview shows the same list the presenter keeps as the selection.
        return presenter.getSelectedItems();
    }

    @Override
    public final int getMaxPicCount() {
        // Returns 0 when the launching intent carries no "maxPicCount" extra.
        return getIntent().getIntExtra("maxPicCount", 0);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Request code 1 comes from the camera launch in startCamera, and 2 from the editor launch
        // in openMediaEdit.
        switch (requestCode) {
            case 1:
                // A cancelled capture is ignored silently. Any other result code other than
                // RESULT_OK is reported as a failure.
                if (resultCode == RESULT_OK) {
                    presenter.onCameraPhotoResultSuccess(this);
                } else if (resultCode != RESULT_CANCELED) {
                    presenter.onCameraPhotoResultFail();
                }
                break;
            case 2:
                // The editor's answer is dropped when it has no intent. Code 1051 is handled as an
                // edit that carries both paths, code 1050 as a delete of the original path, and
                // any other code is ignored.
                if (intent != null) {
                    if (resultCode == 1051) {
                        presenter.onEditPhoto(this, intent.getStringExtra("mediaOriginalPath"),
                                intent.getStringExtra("mediaEditPath"));
                    } else if (resultCode == 1050) {
                        presenter.onDeletePhoto(intent.getStringExtra("mediaOriginalPath"));
                    }
                }
                break;
        }
    }

    @Override
    public final void onBackPressed() {
        // super.onBackPressed is not called, so the activity closes only when the presenter calls
        // close or sendResults.
        presenter.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Injection runs first so presenter is set before any click listener or the layout
        // callback can reach it. super.onCreate is called only at the very end.
        DaggerGalleryComponent.builder()
                .applicationComponent(ComponentInstance.getComponent())
                .build()
                .inject(this);

        setContentView(R.layout.activity_gallery);
        ButterKnife.bind(this);
        // The toolbar navigation button takes the same path as the system back button.
        toolbar.setNavigationOnClickListener(v -> presenter.onBackPressed());

        fragmentPending = false;

        // The view is bound before presenter.onCreate receives the limit and the "media" list,
        // which is null when that extra is absent.
        presenter.bindView(this);
        // Without the extra, maxPicCount is 0, so every new
        // selection or capture is refused.
        presenter.onCreate(this, getMaxPicCount(), getIntent().getStringArrayListExtra("media"));

        // Thumbnails are center-cropped first, then rounded with the grid corner radius. These
        // options are reused for every preview load.
        imageOptions = new RequestOptions().transform(new CenterCrop(), new RoundedCorners(getResources().getDimensionPixelSize(R.dimen.gallery_grid_item_image_corner)));

        handler = new Handler();

        // BottomSheetBehavior.from needs bottomSheetLayout to carry a bottom sheet behavior inside
        // a CoordinatorLayout, and throws otherwise.
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetLayout);
        bottomSheetBehavior.addBottomSheetCallback(new SheetStateCallback());
        bottomSheetScrim.setOnClickListener(v -> presenter.onBottomSheetOutClick());

        decelerateInterpolator = new DecelerateInterpolator();
        accelerateInterpolator = new AccelerateInterpolator();

        galleryInfoLayout.setOnClickListener(v -> presenter.onInfoClick());

        // Set selected items counter on view layout
        galleryInfoLayout.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // The listener removes itself, so onInfoPanelInit runs once, at the first layout,
                // when the panel widths used by the slide animations are known.
                galleryInfoLayout.removeOnLayoutChangeListener(this);
                presenter.onInfoPanelInit();
            }
        });

        bottomSheetSliderIndicator.setOnClickListener(v -> presenter.onBottomSheetSliderIndicatorClick());
        bottomSheetSaveButton.setOnClickListener(v -> presenter.onBottomSheetSaveButtonClick());

        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Replays a media fragment swap that showMediaFragment deferred while the state was saved.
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
    public final void updateSelectCount(int selectedUrisSize) {
        // The plural form is picked by the count, and the same count is then formatted into it.
        // For 3 items the "other" form gets 3.
        String formatter = getResources().getQuantityString(R.plurals.gallery_info_title_format, selectedUrisSize);
        galleryInfoTitle.setText(String.format(formatter, selectedUrisSize));
    }

    @Override
    public final void startCamera(Uri fileUri) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        // With no camera app installed, the ActivityNotFoundException takes the same failure path
        // as a failed capture.
        try {
            startActivityForResult(intent, 1);
        } catch (ActivityNotFoundException e) {
            presenter.onCameraPhotoResultFail();
        }
    }

    @Override
    public final void photoListSelect(int mediaId, Uri path) {
        // When no media fragment is attached, for example while the album list is shown, the
        // selection change is not mirrored in any list.
        MediaSelector mediaFragment = getMediaFragment();
        if (mediaFragment != null) {
            mediaFragment.selectPhoto(mediaId, path);
        }
    }

    @Override
    public final void photoListUnselect(int mediaId, Uri path) {
        MediaSelector mediaFragment = getMediaFragment();
        if (mediaFragment != null) {
            mediaFragment.unselectPhoto(mediaId, path);
        }
    }

    @Override
    public final void photoListUnselect(Uri path) {
        MediaSelector mediaFragment = getMediaFragment();
        if (mediaFragment != null) {
            mediaFragment.unselectPhoto(path);
        }
    }

    @Override
    public final void showInfoPanel(boolean enabled) {
        animateGalleryInfoPreview(enabled);
    }

    @Override
    public final void showInfoPreview(Uri lastPhotoPath) {
        loadPreviewImage(lastPhotoPath);
    }

    @Override
    public final void hideInfoPanel() {
        slideOutGalleryInfo();
    }

    @Override
    public final void openBottomSheet() {
        // The state check and the expand run under the activity's monitor, like the collapse.
        synchronized (this) {
            // Expands only from COLLAPSED. Calls while the sheet is dragging, settling or already
            // expanded do nothing.
            if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                expandGalleryInfo();
            }
        }
    }

    @Override
    public final void closeBottomSheet() {
        collapseBottomSheet();
    }

    @Override
    public final void showBottomSheetScrim(boolean open) {
        bottomSheetScrim.setVisibility(open ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void initPhotosPreviewFragment() {
        // The commit is skipped while the state is saved, which avoids the exception commit throws
        // then. Unlike showMediaFragment, nothing is queued for onResume.
        if (!getSupportFragmentManager().isStateSaved()) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.gallery_bottom_sheet_preview_layout, PhotosPreviewFragment.newInstance(false), PhotosPreviewFragment.TAG)
                    .commit();
        }
    }

    @Override
    public final void removePhotosPreviewFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(PhotosPreviewFragment.TAG);
        if (fragment != null && !getSupportFragmentManager().isStateSaved()) {
            // The preview order is saved to the presenter before the fragment is removed, so a
            // rearranged order survives the removal.
            presenter.onUpdatePreviewOrder(((PreviewResultsSource) fragment).getPreviewResults());
            getSupportFragmentManager().beginTransaction().remove(fragment).commit();
        }
    }

    @Override
    public final boolean isShowPhotosPreview() {
        // Counts as shown only once the sheet is fully EXPANDED. While it is dragging or settling
        // this returns false.
        return bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED;
    }

    @Override
    public final boolean isShowAlbums() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(AlbumsFragment.TAG);
        return fragment != null && fragment.isAdded();
    }

    @Override
    public final boolean isSelectAlbumId() {
        return !TextUtils.isEmpty(albumId);
    }

    @Override
    public final void editPreview(Uri oldPath, Uri newPath) {
        PreviewResultsSource preview = getPhotosPreviewFragment();
        if (preview != null) {
            preview.onEditPreview(oldPath, newPath);
        }
    }

    @Override
    public final void deletePreview(Uri path) {
        PreviewResultsSource preview = getPhotosPreviewFragment();
        if (preview != null) {
            preview.onDeletePreview(path);
        }
    }

    @Override
    public final void resetMedia() {
        // Looks up whatever fragment sits in the container, so either the media or the album
        // fragment is reset if it implements MediaReset.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (fragment instanceof MediaReset) {
            ((MediaReset) fragment).resetMedia();
        }
    }

    @Override
    public final void sendResults(ArrayList<String> arrayPathsToEdit) {
        Intent data = new Intent();
        // The caller reads the chosen paths from the "mediaResults.media" extra.
        data.putStringArrayListExtra("mediaResults.media", arrayPathsToEdit);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public final void close() {
        finish();
    }

    @Override
    public final void showError(int resId) {
        showToast(resId);
    }

    @Override
    public final void showSelectionLimitSnackbar(int selectionCount) {
        showMaxPicturesReached(selectionCount);
    }

    public final void animateGalleryInfoPreview(boolean fadeIn) {
        float x1;
        float x2;
        float distance;
        if (fadeIn) {
            // On fade-in the old thumbnail is cleared, so the panel slides in empty until
            // loadPreviewImage sets a new image.
            galleryInfoPreview.setImageDrawable(null);
        }

        // The panel has three resting positions: translation 0 shows the thumbnail, the preview
        // offset width hides it, and the full width puts the panel off screen. Any state other
        // than INVISIBLE, including GONE, takes the default branch.
        switch (galleryInfoLayout.getVisibility()) {
            case View.INVISIBLE:
                // Starting off screen, the panel slides in with time scaled by distance. With
                // width 400 and offset 100, a slide to the offset covers 300, so 300/400*350 = 262
                // ms, while a full fade-in takes 350 ms.
                x2 = fadeIn ? 0 : galleryInfoPreviewOffset.getWidth();
                x1 = galleryInfoLayout.getWidth();
                distance = x1 - x2;

                galleryInfoLayout.setTranslationX(galleryInfoLayout.getWidth());
                galleryInfoLayout.setVisibility(View.VISIBLE);
                galleryInfoLayout.animate()
                        .translationX(x2)
                        .setDuration((long) ((distance / galleryInfoLayout.getWidth()) * SLIDE_IN_DURATION))
                        .setInterpolator(decelerateInterpolator)
                        .withEndAction(fadeIn ? () -> presenter.onInfoPanelShow() : null)
                        .start();
                break;
            default:
                // Already at 0, a fade-in only reports onInfoPanelShow, and a fade-out hops to the
                // offset in 180 ms.
                if (galleryInfoLayout.getTranslationX() == 0) {
                    if (fadeIn) {
                        presenter.onInfoPanelShow();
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
                // Already at the offset, a fade-out does nothing, and a fade-in hops to 0 in 180
                // ms and then reports onInfoPanelShow.
                if (galleryInfoLayout.getTranslationX() == galleryInfoPreviewOffset.getWidth()) {
                    if (fadeIn) {
                        galleryInfoLayout.animate()
                                .translationX(0)
                                .setDuration(SLIDE_OUT_DURATION)
                                .setInterpolator(decelerateInterpolator)
                                .withEndAction(() -> presenter.onInfoPanelShow())
                                .start();
                    }
                    break;
                }
                // Mid-animation, the panel moves from its current spot with proportional time.
                // From 250 toward 0 with width 400, that is 250/400*350 = 218 ms.
                x2 = fadeIn ? 0 : galleryInfoPreviewOffset.getWidth();
                distance = Math.abs(galleryInfoLayout.getTranslationX() - x2);
                galleryInfoLayout.animate()
                        .translationX(x2)
                        .setDuration((long) ((distance / galleryInfoLayout.getWidth()) * SLIDE_IN_DURATION))
                        .setInterpolator(decelerateInterpolator)
                        .withEndAction(fadeIn ? () -> presenter.onInfoPanelShow() : null)
                        .start();
        }
    }

    /**
     * A copy of the panel (galleryInfoAnimationLayout) is placed over the real panel and animated
     * to (0,0), while the real panel and the sheet stay hidden until ExpandAnimationListener
     * expands the sheet.
     */
    public final void expandGalleryInfo() {
        // The peek height equals the copy's height while the sheet is collapsed.
        // SheetStateCallback resets it to 0 once the sheet is expanded.
        bottomSheetBehavior.setPeekHeight(galleryInfoAnimationLayout.getHeight());

        bottomSheetLayout.setVisibility(View.INVISIBLE);
        galleryInfoLayout.setVisibility(View.INVISIBLE);
        galleryInfoAnimationTitle.setText(galleryInfoTitle.getText());
        galleryInfoAnimationLayout.setTranslationX(galleryInfoLayout.getX());
        // The Y offset is the height difference, so the bottom edge of the copy lines up with the
        // bottom edge of the shorter panel.
        galleryInfoAnimationLayout.setTranslationY(galleryInfoAnimationLayout.getHeight() - galleryInfoLayout.getHeight());
        galleryInfoAnimationLayout.setVisibility(View.VISIBLE);

        // The animators, evaluator and listener are built only on the first expand. Later calls
        // reuse them.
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

            // This is an update listener, which removeAllListeners leaves in place, so it is added
            // only once.
            infoAnimator.addUpdateListener(new GalleryInfoAnimator(this));
            sheetAnimationEndListener = new ExpandAnimationListener();
        }

        colorAnimator.setIntValues(getResources().getColor(R.color.gallery_info_background), getResources().getColor(R.color.background_white));
        colorAnimator.setEvaluator(argbEvaluator);
        // The shared animator keeps the 100 ms delay set by collapse, so expand resets it to 0.
        infoAnimator.setStartDelay(0);
        infoAnimator.removeAllListeners();
        infoAnimator.addListener(sheetAnimationEndListener);
        infoAnimator.start();
    }

    /**
     * Plays the expand backward. It must follow at least one expandGalleryInfo, since it uses the
     * animators created there.
     */
    public final void collapseGalleryInfo() {
        galleryInfoAnimationTitle.setText(galleryInfoTitle.getText());
        if (infoAnimationEndListener == null) {
            infoAnimationEndListener = new CollapseAnimationListener();
        }
        // The color range is the reverse of the expand one, white back to the info background.
        colorAnimator.setIntValues(getResources().getColor(R.color.background_white), getResources().getColor(R.color.gallery_info_background));
        colorAnimator.setEvaluator(argbEvaluator);
        infoAnimator.setStartDelay(100);
        infoAnimator.removeAllListeners();
        infoAnimator.addListener(infoAnimationEndListener);
        infoAnimator.reverse();
    }

    /**
     * Does nothing unless the sheet is fully EXPANDED.
     */
    public final synchronized void collapseBottomSheet() {
        if (bottomSheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
            return;
        }

        // A non-zero peek height tells SheetStateCallback not to report the sheet hidden.
        // CollapseAnimationListener reports it after the reverse animation ends.
        bottomSheetBehavior.setPeekHeight(galleryInfoAnimationLayout.getHeight());
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        collapseGalleryInfo();
    }

    @Override
    public final void showMediaFragment(String albumId) {
        // albumId is stored before the state check, so both the immediate and the deferred path
        // use it, and isSelectAlbumId already sees it.
        this.albumId = albumId;
        // While the state is saved, the transaction is deferred, and onResume shows the stored
        // albumId later.
        if (getSupportFragmentManager().isStateSaved()) {
            fragmentPending = true;
            return;
        }
        // The presenter offers additional media only outside of a chosen album, or in the
        // app's own album.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, MediaFragment.newInstance(albumId, presenter.getExtraItemsForAlbum()), MediaFragment.TAG)
                .commit();
    }

    @Override
    public final void showAlbumFragment() {
        // Clearing albumId makes isSelectAlbumId false while the album list is shown.
        albumId = null;
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, new AlbumsFragment(), AlbumsFragment.TAG)
                .commit();
    }

    public final MediaSelector getMediaFragment() {
        // Returns null when no media fragment is attached or when it does not implement
        // MediaSelector.
        Fragment item = getSupportFragmentManager().findFragmentByTag(MediaFragment.TAG);
        if (item instanceof MediaSelector) {
            return (MediaSelector) item;
        }
        return null;
    }

    public final PreviewResultsSource getPhotosPreviewFragment() {
        Fragment item = getSupportFragmentManager().findFragmentByTag(PhotosPreviewFragment.TAG);
        if (item instanceof PreviewResultsSource) {
            return (PreviewResultsSource) item;
        }
        return null;
    }

    public final void slideOutGalleryInfo() {
        // An already hidden panel is left alone.
        if (galleryInfoLayout.getVisibility() == View.INVISIBLE) {
            return;
        }
        // The pending preview callback and the thumbnail scale-up are cancelled, so neither fires
        // after the panel leaves.
        handler.removeCallbacksAndMessages(null);
        galleryInfoPreview.animate().cancel();
        // Time scales with the remaining distance to full width. With width 400 and translation
        // 100, 300*350/400 = 262 ms. At the end the panel becomes INVISIBLE.
        float distance = Math.abs(galleryInfoLayout.getWidth() - galleryInfoLayout.getTranslationX());
        galleryInfoLayout.animate()
                .translationX(galleryInfoLayout.getWidth())
                .setDuration((long) ((distance * 350) / galleryInfoLayout.getWidth()))
                .setInterpolator(accelerateInterpolator)
                .withEndAction(() -> hideGalleryInfoLayout(this))
                .start();
    }

    @Override
    public final void setNavigationIcon(int iconRes) {
        ToolbarHelper.setNavigationIcon(toolbar, iconRes);
    }

    @Override
    public final void setSubtitle(CharSequence subtitle) {
        // A LayoutTransition animates only a non-empty subtitle. A null or empty subtitle removes
        // the transition.
        toolbar.setLayoutTransition(TextUtils.isEmpty(subtitle) ? null : new LayoutTransition());
        toolbar.setSubtitle(subtitle);
    }

    public static void hideGalleryInfoLayout(GalleryActivity view) {
        view.galleryInfoLayout.setVisibility(View.INVISIBLE);
    }

    public final class ExpandAnimationListener extends AnimatorListenerAdapter {

        @Override
        public void onAnimationEnd(Animator animation) {
            // At the end of the expand, the copy is hidden, the sheet is shown and then expanded.
            galleryInfoAnimationLayout.setVisibility(View.INVISIBLE);
            bottomSheetLayout.setVisibility(View.VISIBLE);
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    public final class CollapseAnimationListener extends AnimatorListenerAdapter {

        @Override
        public void onAnimationEnd(Animator animation) {
            // At the end of the collapse, the real panel returns and the presenter is told the
            // sheet is hidden.
            galleryInfoAnimationLayout.setVisibility(View.INVISIBLE);
            galleryInfoLayout.setVisibility(View.VISIBLE);
            presenter.onBottomSheetHidden();
        }

        @Override
        public void onAnimationStart(Animator animation) {
            // During the reverse animation only the copy is visible, and both the panel and the
            // sheet stay hidden.
            galleryInfoAnimationLayout.setVisibility(View.VISIBLE);
            galleryInfoLayout.setVisibility(View.INVISIBLE);
            bottomSheetLayout.setVisibility(View.INVISIBLE);
        }
    }

    public final void showToast(int messageRes) {
        Toast.makeText(this, messageRes, Toast.LENGTH_LONG).show();
    }

    public final void showMaxPicturesReached(int max) {
        // Anchored on the same info panel that getSnackbarView returns.
        Snackbar.make(galleryInfoLayout, getString(R.string.max_pictures_reached, max), Snackbar.LENGTH_LONG).show();
    }

    public final void loadPreviewImage(Uri uri) {
        final int scaleXYFactor = 1;
        final float scaleYXFactorStart = 0.2f;
        // Pending callbacks are cleared, so only the most recent thumbnail schedules
        // onInfoPanelPreviewShow.
        handler.removeCallbacksAndMessages(null);
        Glide.with(this).load(uri).apply(imageOptions).into(galleryInfoPreview);
        // The thumbnail starts at 20% scale and grows to full size in INFO_DURATION. The presenter
        // is told 800 ms after the growth ends. Glide loads on its own schedule, so the scale-up
        // can begin before the image appears.
        galleryInfoPreview.setScaleX(scaleYXFactorStart);
        galleryInfoPreview.setScaleY(scaleYXFactorStart);
        galleryInfoPreview.animate()
                .scaleX(scaleXYFactor)
                .scaleY(scaleXYFactor)
                .setDuration(INFO_DURATION)
                .withEndAction(() -> handler.postDelayed(() -> presenter.onInfoPanelPreviewShow(), 800L))
                .start();

    }

    public final class SheetStateCallback extends BottomSheetBehavior.BottomSheetCallback {

        @Override
        public void onSlide(@NonNull View view, final float v) {
            // Not used
        }

        @Override
        public void onStateChanged(@NonNull View view, int i) {
            if (i == BottomSheetBehavior.STATE_COLLAPSED) {
                // A zero peek height means the sheet was collapsed by dragging rather than by
                // collapseBottomSheet, so the hidden report is made here. In both cases the peek
                // height goes back to 0.
                if (bottomSheetBehavior.getPeekHeight() == 0) {
                    presenter.onBottomSheetHidden();
                }
                bottomSheetBehavior.setPeekHeight(0);
            } else if (i == BottomSheetBehavior.STATE_EXPANDED) {
                bottomSheetBehavior.setPeekHeight(0);
            } else {
                // Dragging, settling and the other states make the sheet visible, because the
                // expand animation keeps it INVISIBLE until the animation finishes.
                bottomSheetLayout.setVisibility(View.VISIBLE);
            }
        }
    }
}
