package de.teldetec.kleinanzeigen.gallery.presentation.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.m_2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.internal.ads.h20;
import com.google.android.gms.internal.ads.ub2;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropFragment;
import com.yalantis.ucrop.UCropFragmentCallback;
import com.yalantis.ucrop.model.AspectRatio;

import app.core.AppComponent;
import app.core.ComponentHolder;
import app.core.TrackerProvider;
import app.media.MediaImageHelper;
import app.tracking2.AnalyticsTracker;

import compat.ContextUtils;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.gallery.presentation.view.fragment.MediaViewFragment;

import inject.GalleryComponent;

import ui.callbacks.ListCallbacks;
import ui.callbacks.MediaEditView;
import ui.toolbar.ToolbarHelper;

import util.Checks;

/**
 * Crops one image with uCrop and hands the result back. It returns code 1051 with the edited path,
 * or 1050 when the image is dropped. The path it was started with always goes back as well.
 */
public class MediaEditActivity extends BaseGalleryActivity implements
    MediaEditView,
    ListCallbacks,
    UCropFragmentCallback {
  /**
   * Menu item id for the save action. The item is added only while saveEnabled is true.
   */
  static final int ACTION_SAVE = R.id.action_save;

  @BindView
  View progressBar;
  @BindView
  View rootLayout;
  // a: view, b: original media path, c: edited media path, d: tracker
  public h20 presenter;
  @BindView
  Toolbar toolbar;
  public boolean pendingView;
  public boolean saveEnabled;
  public UCropFragment cropFragment;

  @Override
  public final View getRootLayout() {
    return rootLayout;
  }

  /**
   * Replaces whatever fills the container with the plain media view. The crop fragment is gone
   * afterwards, so cropFragment is cleared to keep save from reaching a detached fragment.
   */
  public final void showMediaView(String mediaPath) {
    cropFragment = null;
    FragmentManager fragmentManager = getSupportFragmentManager();
    androidx.fragment.app.a_2 transaction = m_2.a(fragmentManager, fragmentManager);
    Bundle arguments = ub2.e("mediaPath", mediaPath);
    Fragment fragment = new MediaViewFragment();
    fragment.setArguments(arguments);
    transaction.e(R.id.fragment_container, fragment, "MediaViewFragment");
    transaction.g();
  }

  /**
   * Echoes the start path, so the caller can find the entry to replace or remove.
   */
  public final void finishWithResult(int resultCode, String editPath) {
    cropFragment = null;
    Intent intent = new Intent();
    intent.putExtra("mediaOriginalPath", getIntent().getStringExtra("mediaPath"));
    intent.putExtra("mediaEditPath", editPath);
    setResult(resultCode, intent);
    finish();
  }

  public final void setProgressVisible(boolean visible) {
    progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  public final void showMediaViewWhenReady(String mediaPath) {
    // A transaction can't be committed after the state was saved, so it is postponed to onResume
    if (getSupportFragmentManager().isStateSaved()) {
      pendingView = true;
      return;
    }
    showMediaView(mediaPath);
  }

  @Override
  public final void onLoadStarted() {
    String mediaPath = getIntent().getStringExtra("mediaPath");
    ((AnalyticsTracker) presenter.d).trackEvent("Pictures", "Start Edit Picture", "");
    ((AnalyticsTracker) presenter.d).trackScreen(this, "Picture Edit");
    MediaEditActivity view = (MediaEditActivity) presenter.a;
    // The cropped image goes to a freshly created file, never over the source.
    UCrop crop = UCrop.of(Uri.parse(mediaPath), Uri.fromFile(MediaImageHelper.createImageFile()));
    UCrop.Options options = new UCrop.Options();
    options.setAllowedGestures(1, 2, 1);
    options.setSharpnessEnabled(false);
    options.setActiveControlsWidgetColor(ContextUtils.getColor(view, R.color.gallery_edit_selections));
    AspectRatio[] ratios = new AspectRatio[4];
    String originalTitle = view.getString(R.string.media_edit_aspect_original);
    // A 0 by 0 ratio keeps the image's own proportions.
    ratios[0] = new AspectRatio(originalTitle, 0.0F, 0.0F);
    String squareTitle = view.getString(R.string.media_edit_aspect_square);
    ratios[1] = new AspectRatio(squareTitle, 1.0F, 1.0F);
    String portraitTitle = view.getString(R.string.media_edit_aspect_portrait);
    ratios[2] = new AspectRatio(portraitTitle, 3.0F, 4.0F);
    String landscapeTitle = view.getString(R.string.media_edit_aspect_landscape);
    ratios[3] = new AspectRatio(landscapeTitle, 3.0F, 2.0F);
    // The first argument picks the ratio selected at start: index 2, the 3:4 portrait entry.
    options.setAspectRatioOptions(2, ratios);
    UCrop cropWithOptions = crop.withOptions(options);
    view.cropFragment = cropWithOptions.getFragment(cropWithOptions.getIntent(view).getExtras());
    FragmentManager fragmentManager = view.getSupportFragmentManager();
    androidx.fragment.app.a_2 transaction = m_2.a(fragmentManager, fragmentManager);
    transaction.e(R.id.fragment_container, view.cropFragment, "UCropFragment");
    transaction.g();
    MediaEditActivity editView = (MediaEditActivity) presenter.a;
    // Save becomes available only after the crop fragment has been added.
    editView.saveEnabled = true;
    editView.invalidateOptionsMenu();
  }

  @Override
  public final void initView() {
    ((MediaEditActivity) presenter.a).showMediaViewWhenReady((String) presenter.b);
  }

  @Override
  public final void loadingProgress(boolean visible) {
    // nothing to do
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    AppComponent appComponent = ComponentHolder.INSTANCE.component;
    TrackerProvider trackerProvider = new GalleryComponent(appComponent).trackerProvider;
    AnalyticsTracker baseTracker = trackerProvider.provideTracker();
    Checks.checkNotNull(baseTracker);
    tracker = baseTracker;
    AnalyticsTracker presenterTracker = trackerProvider.provideTracker();
    Checks.checkNotNull(presenterTracker);
    presenter = new h20(presenterTracker);
    setContentView(R.layout.activity_media_edit);
    ButterKnife.bind(this);

    ToolbarHelper.setTintedNavigationIcon(toolbar, R.drawable.ic_close, R.color.button_icon_dark_background);
    toolbar.setNavigationOnClickListener(view -> presenter.a());
    toolbar.setTitle("");
    setSupportActionBar(toolbar);

    // Both flags start false, so save stays hidden until a crop is loaded.
    pendingView = false;
    saveEnabled = false;
    // presenter.a and presenter.b must be set before initView runs, because initView reads both.
    presenter.a = this;
    presenter.b = getIntent().getStringExtra("mediaPath");
    super.onCreate(savedInstanceState);
  }

  @Override
  public final boolean onCreateOptionsMenu(Menu menu) {
    // Without save enabled the menu is empty but still reported as shown.
    if (saveEnabled) {
      menu.add(0, ACTION_SAVE, 0, R.string.media_edit_action_save).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }
    return true;
  }

  @Override
  public final void onCropFinish(UCropFragment.UCropResult result) {
    switch (result.mResultCode) {
      // On a crop error the progress is hidden and a message shown. The plain media view is then
      // restored and save disabled, so the user can start over.
      case UCrop.RESULT_ERROR: {
        Throwable cropError = UCrop.getError(result.mResultData);
        if (cropError != null) {
          cropError.getMessage();
        }
        MediaEditView view = (MediaEditView) presenter.a;
        // presenter.a is null after onDestroy, so a result arriving later is dropped.
        if (view != null) {
          ((MediaEditActivity) view).setProgressVisible(false);
          MediaEditActivity activity = (MediaEditActivity) presenter.a;
          Toast.makeText(activity, R.string.image_processing_error, Toast.LENGTH_LONG).show();
          ((MediaEditActivity) presenter.a).showMediaViewWhenReady((String) presenter.b);
          MediaEditActivity editView = (MediaEditActivity) presenter.a;
          editView.saveEnabled = false;
          editView.invalidateOptionsMenu();
        }
        break;
      }
      case RESULT_OK: {
        // uCrop's output URI becomes the edited path returned with code 1051.
        final Uri resultUri = UCrop.getOutput(result.mResultData);
        presenter.c = resultUri.toString();
        MediaEditView view = (MediaEditView) presenter.a;
        if (view != null) {
          ((MediaEditActivity) view).setProgressVisible(false);
          ((MediaEditActivity) presenter.a).finishWithResult(1051, (String) presenter.c);
        }
        break;
      }
    }
  }

  @Override
  public final void onDestroy() {
    // Cleared so callbacks arriving after destruction find no view.
    presenter.a = null;
    super.onDestroy();
  }

  @Override
  public final boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        presenter.a();
        return true;
      case ACTION_SAVE: {
        MediaEditActivity view = (MediaEditActivity) presenter.a;
        Fragment currentFragment = view.cropFragment;
        // Cropping starts only while the crop fragment is attached; its outcome arrives in
        // onCropFinish.
        if (currentFragment != null && currentFragment.isAdded()) {
          view.setProgressVisible(true);
          MediaEditActivity cropView = (MediaEditActivity) presenter.a;
          Fragment shownFragment = cropView.cropFragment;
          if (shownFragment != null && shownFragment.isAdded()) {
            cropView.cropFragment.cropAndSaveImage();
          }
          ((AnalyticsTracker) presenter.d).trackEvent("Pictures", "Edit Picture Done", "");
        }
        // Save is disabled in every case, so a second tap cannot start another crop.
        MediaEditActivity editView = (MediaEditActivity) presenter.a;
        editView.saveEnabled = false;
        editView.invalidateOptionsMenu();
        return true;
      }
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  @Override
  public final void onResume() {
    super.onResume();
    // Commits the view that showMediaViewWhenReady postponed while state was saved.
    if (pendingView) {
      pendingView = false;
      showMediaView(getIntent().getStringExtra("mediaPath"));
    }
  }

  /**
   * Finishes with 1050 and an empty edit path; for that code the caller removes the original
   * entry.
   */
  @Override
  public final void onLoadFinished() {
    ((MediaEditActivity) presenter.a).finishWithResult(1050, "");
  }
}
