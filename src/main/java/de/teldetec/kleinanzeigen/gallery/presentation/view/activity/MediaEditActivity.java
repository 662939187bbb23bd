/*
 * Shows one media item full screen and lets the user crop it, then returns the original and edited
 * paths to the caller. An injected MediaEditPresenter drives the screen. It swaps the shared
 * fragment container between a MediaViewFragment and a UCrop crop fragment, toggles the save menu
 * item, and ends the activity through finishWithResult or finishWithoutResult. startSaveMedia
 * starts the crop, and the library reports back in onCropFinish, which hands the output or the
 * error to the presenter. pendingView holds back a fragment swap that arrives after state was
 * saved until the next onResume.
 */
package de.teldetec.kleinanzeigen.gallery.presentation.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropFragment;
import com.yalantis.ucrop.UCropFragmentCallback;
import com.yalantis.ucrop.model.AspectRatio;

import de.teldetec.kleinanzeigen.ComponentInstance;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.gallery.presentation.DaggerGalleryComponent;
import de.teldetec.kleinanzeigen.gallery.presentation.presenter.MediaEditPresenter;
import de.teldetec.kleinanzeigen.gallery.presentation.view.MediaEditView;
import de.teldetec.kleinanzeigen.gallery.presentation.view.MediaViewClickListener;
import de.teldetec.kleinanzeigen.gallery.presentation.view.fragment.MediaViewFragment;
import de.teldetec.kleinanzeigen.util.imagehandling.ImageUtil;
import de.teldetec.kleinanzeigen.util.ui.ToolbarHelper;

import java.io.File;

import javax.inject.Inject;

public class MediaEditActivity extends PermissionActivity implements
    MediaEditView,
    MediaViewClickListener,
    UCropFragmentCallback {
  /**
   * Menu id shared by addMenuSaveAction and the switch in onOptionsItemSelected.
   */
  static final int ACTION_SAVE = R.id.action_save;

  @BindView(R.id.media_edit_progress_bar)
  View progressBar;
  @BindView(R.id.root_layout)
  View rootLayout;
  @Inject
  MediaEditPresenter presenter;
  @BindView(R.id.full_screen_toolbar)
  Toolbar toolbar;
  /**
   * Set when showViewFragment had to postpone its transaction; onResume clears it and shows the
   * view.
   */
  public boolean pendingView;
  /**
   * Whether the save action belongs in the menu; onCreateOptionsMenu passes it to the presenter.
   */
  public boolean saveEnabled;
  /**
   * Holds the crop fragment only while it is the shown one; showMediaView and finishWithResult
   * null it, so isEditFragmentReady reports false at other times.
   */
  public UCropFragment cropFragment;

  @Override
  public final View getSnackbarView() {
    return rootLayout;
  }

  /**
   * Clearing cropFragment first keeps startSaveMedia and isEditFragmentReady from reaching a crop
   * fragment that is being replaced. The path reaches the new fragment as its mediaPath argument.
   */
  public final void showMediaView(String mediaPath) {
    cropFragment = null;
    Bundle arguments = new Bundle();
    arguments.putString("mediaPath", mediaPath);
    Fragment fragment = new MediaViewFragment();
    fragment.setArguments(arguments);
    getSupportFragmentManager().beginTransaction()
        .replace(R.id.fragment_container, fragment, "MediaViewFragment")
        .commit();
  }

  @Override
  public final void finishWithResult(String editPath, int resultCode) {
    cropFragment = null;
    Intent intent = new Intent();
    // The caller gets back the path it launched with, under mediaOriginalPath, so it can match the
    // result to its own item.
    intent.putExtra("mediaOriginalPath", getIntent().getStringExtra("mediaPath"));
    intent.putExtra("mediaEditPath", editPath);
    setResult(resultCode, intent);
    finish();
  }

  @Override
  public final void finishWithoutResult() {
    setResult(RESULT_CANCELED);
    finish();
  }

  @Override
  public final void showProgressBar(boolean visible) {
    progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  @Override
  public final void showViewFragment(String mediaPath) {
    // A transaction can't be committed after the state was saved, so it is postponed to onResume
    if (getSupportFragmentManager().isStateSaved()) {
      pendingView = true;
      return;
    }
    showMediaView(mediaPath);
  }

  @Override
  public final void showMediaError() {
    Toast.makeText(this, R.string.image_processing_error, Toast.LENGTH_LONG).show();
  }

  @Override
  public final void showEditMenu(boolean show) {
    saveEnabled = show;
    invalidateOptionsMenu();
  }

  @Override
  public final boolean isEditFragmentReady() {
    // isAdded covers the gap between committing the replace and the fragment actually attaching.
    return cropFragment != null && cropFragment.isAdded();
  }

  /**
   * cropFragment is null unless the crop fragment is shown, so callers should check
   * isEditFragmentReady first.
   */
  @Override
  public final void startSaveMedia() {
    // The outcome arrives in onCropFinish.
    cropFragment.cropAndSaveImage();
  }

  @Override
  public final void deleteEditPhoto(String mediaPath) {
    // Nothing was saved yet when the edit is cancelled before saving.
    if (mediaPath != null) {
      // Only the URI's path part is used as the file location, which fits file URIs such as the
      // one Uri.fromFile builds in showEditFragment.
      new File(Uri.parse(mediaPath).getPath()).delete();
    }
  }

  @Override
  public final void onMediaEditClick() {
    presenter.onMediaEditClick(this, getIntent().getStringExtra("mediaPath"));
  }

  @Override
  public final void onMediaDeleteClick() {
    presenter.onMediaDeleteClick();
  }

  @Override
  public final void showEditFragment(String mediaPath) {
    // The source is the shown media; the destination is a file from ImageUtil, and its URI comes
    // back through UCrop.getOutput in onCropFinish.
    UCrop crop = UCrop.of(Uri.parse(mediaPath), Uri.fromFile(new ImageUtil(this).getOutputMediaFile()));
    UCrop.Options options = new UCrop.Options();
    options.setAllowedGestures(1, 2, 1);
    options.setSharpnessEnabled(false);
    options.setActiveControlsWidgetColor(ContextCompat.getColor(this, R.color.gallery_edit_selections));
    // Four entries are offered in the aspect ratio picker: original, square, 3:4 and 3:2.
    AspectRatio[] ratios = new AspectRatio[4];
    String originalTitle = getString(R.string.media_edit_aspect_original);
    ratios[0] = new AspectRatio(originalTitle, 0.0F, 0.0F);
    String squareTitle = getString(R.string.media_edit_aspect_square);
    ratios[1] = new AspectRatio(squareTitle, 1.0F, 1.0F);
    String portraitTitle = getString(R.string.media_edit_aspect_portrait);
    ratios[2] = new AspectRatio(portraitTitle, 3.0F, 4.0F);
    String landscapeTitle = getString(R.string.media_edit_aspect_landscape);
    ratios[3] = new AspectRatio(landscapeTitle, 3.0F, 2.0F);
    // The first argument is the index selected by default, here ratios[2], the 3:4 entry.
    options.setAspectRatioOptions(2, ratios);
    UCrop cropWithOptions = crop.withOptions(options);
    // The extras of the intent UCrop would build carry the source, destination and options into
    // the fragment. The reference is kept so that startSaveMedia can call it.
    cropFragment = cropWithOptions.getFragment(cropWithOptions.getIntent(this).getExtras());
    getSupportFragmentManager().beginTransaction()
        .replace(R.id.fragment_container, cropFragment, "UCropFragment")
        .commit();
  }

  @Override
  public final void initView() {
    presenter.initView();
  }

  @Override
  public final void loadingProgress(boolean visible) {
    // nothing to do
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    // Injection comes first so that presenter exists before bindView and the toolbar listener use
    // it; ButterKnife.bind must follow setContentView so the bound views exist.
    DaggerGalleryComponent.builder()
        .applicationComponent(ComponentInstance.getComponent())
        .build()
        .inject(this);
    setContentView(R.layout.activity_media_edit);
    ButterKnife.bind(this);

    ToolbarHelper.setNavigationIcon(toolbar, R.drawable.ic_close, R.color.button_icon_dark_background);
    // The close icon goes through the presenter like the back key, rather than finishing directly.
    toolbar.setNavigationOnClickListener(view -> presenter.onBackPressed());
    toolbar.setTitle("");
    setSupportActionBar(toolbar);

    // Both flags start cleared, so no postponed view and no save action carry over.
    pendingView = false;
    saveEnabled = false;
    // The presenter needs its view and the path before initView runs.
    presenter.bindView(this);
    presenter.onCreate(getIntent().getStringExtra("mediaPath"));
    super.onCreate(savedInstanceState);
  }

  @Override
  public final boolean onCreateOptionsMenu(Menu menu) {
    // showEditMenu stores saveEnabled and invalidates the menu, so this runs again with the new
    // value.
    presenter.initToolbar(saveEnabled, menu);
    return true;
  }

  @Override
  public final void addMenuSaveAction(Menu menu) {
    menu.add(0, ACTION_SAVE, 0, R.string.media_edit_action_save).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
  }

  @Override
  public final void onCropFinish(UCropFragment.UCropResult result) {
    // Result codes other than error and OK are ignored.
    switch (result.mResultCode) {
      // On a crop error the plain media view is
      // restored and save disabled, so the user can start over.
      case UCrop.RESULT_ERROR: {
        Throwable cropError = UCrop.getError(result.mResultData);
        // A missing throwable is passed on as a null message.
        presenter.onEditProcessFail(cropError != null ? cropError.getMessage() : null);
        break;
      }
      case RESULT_OK: {
        presenter.onEditProcessSuccess(UCrop.getOutput(result.mResultData));
        break;
      }
    }
  }

  @Override
  public final void onDestroy() {
    presenter.onDestroy();
    super.onDestroy();
  }

  @Override
  public final void onBackPressed() {
    // Not calling super means the back key closes the activity only when the presenter calls one
    // of the finish methods.
    presenter.onBackPressed();
  }

  @Override
  public final boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        presenter.onBackPressed();
        return true;
      case ACTION_SAVE:
        presenter.onEditSave();
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  @Override
  public final void onResume() {
    super.onResume();
    // Commits the view that showViewFragment postponed while state was saved.
    if (pendingView) {
      pendingView = false;
      // The launching intent's path is used, because showViewFragment does not store the path it
      // was given.
      showMediaView(getIntent().getStringExtra("mediaPath"));
    }
  }
}
