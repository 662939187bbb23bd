/*
 * Shows a list of media in a preview fragment and returns the final path list to the caller. The
 * injected PhotosPreviewPresenter receives the maximum picture count and the media list from the
 * intent, and decides when to show the preview, open an item for editing, send results or close.
 * Tapping an item starts MediaEditActivity with request code 1, and its result goes back to the
 * presenter according to the result code. Changes to the shown list go to the
 * PhotosPreviewFragment found by its tag. pendingPreview holds back showing that fragment until
 * onResume when state was already saved.
 */
package de.teldetec.kleinanzeigen.gallery.presentation.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.teldetec.kleinanzeigen.ComponentInstance;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.gallery.presentation.DaggerGalleryComponent;
import de.teldetec.kleinanzeigen.gallery.presentation.presenter.PhotosPreviewPresenter;
import de.teldetec.kleinanzeigen.gallery.presentation.view.PhotosPreviewView;
import de.teldetec.kleinanzeigen.gallery.presentation.view.PreviewDataListener;
import de.teldetec.kleinanzeigen.gallery.presentation.view.PreviewDataSource;
import de.teldetec.kleinanzeigen.gallery.presentation.view.PreviewResultsSource;
import de.teldetec.kleinanzeigen.gallery.presentation.view.fragment.PhotosPreviewFragment;
import de.teldetec.kleinanzeigen.util.ui.ToolbarHelper;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class PhotosPreviewActivity
    extends PermissionActivity
    implements
    PhotosPreviewView,
    PreviewDataSource,
    PreviewDataListener {
  /**
   * Default used when the maxPicCount extra is absent.
   */
  public static final int INITIAL_VALUE = 0;

  @BindView(R.id.root_layout)
  View rootLayout;
  @Inject
  PhotosPreviewPresenter presenter;
  @BindView(R.id.full_screen_toolbar)
  Toolbar toolbar;
  /**
   * Set when showPreviewFragment must wait; onResume clears it before retrying.
   */
  public boolean pendingPreview;

  @Override
  public final void onAddMoreMediaClick() {
    presenter.onAddMoreMediaClick();
  }

  @Override
  public final void sendResults(ArrayList<String> arrayPathsToEdit, int resultCode) {
    Intent intent = new Intent();
    // The caller reads the list under mediaResults.media; resultCode comes from the presenter.
    intent.putStringArrayListExtra("mediaResults.media", arrayPathsToEdit);
    setResult(resultCode, intent);
    finish();
  }

  @Override
  public final int getMaxPicCount() {
    return presenter.getMaxPicCount();
  }

  @Override
  public final List<Uri> getPreviewItems() {
    return presenter.getPreviewItems();
  }

  @Override
  public final void onMediaViewClick(Uri uri) {
    presenter.onMediaViewClick(uri);
  }

  @Override
  public final void openMediaEdit(Uri uri) {
    Intent intent = new Intent(this, MediaEditActivity.class);
    // MediaEditActivity reads this mediaPath extra and returns it as mediaOriginalPath; request
    // code 1 is the value onActivityResult checks.
    intent.putExtra("mediaPath", uri.toString());
    startActivityForResult(intent, 1);
  }

  @Override
  public final View getSnackbarView() {
    return rootLayout;
  }

  @Override
  public final void showPreviewFragment() {
    // A transaction can't be committed after the state was saved, so it is postponed to onResume
    if (getSupportFragmentManager().isStateSaved()) {
      pendingPreview = true;
      return;
    }
    getSupportFragmentManager().beginTransaction()
        .replace(R.id.fragment_container, PhotosPreviewFragment.newInstance(true), PhotosPreviewFragment.TAG)
        .commit();
  }

  public final PreviewResultsSource getPreviewFragment() {
    // Returns null when no fragment has the tag, for example before a postponed preview is
    // committed, or when the fragment does not implement PreviewResultsSource.
    Fragment mediaFragment = getSupportFragmentManager().findFragmentByTag(PhotosPreviewFragment.TAG);
    if (mediaFragment instanceof PreviewResultsSource) {
      return (PreviewResultsSource) mediaFragment;
    }
    return null;
  }

  @Override
  public final List<Uri> getPreviewResults() {
    PreviewResultsSource previewFragment = getPreviewFragment();
    // Without the fragment, the presenter's items are returned instead, so callers still get a
    // list.
    return previewFragment != null ? previewFragment.getPreviewResults() : presenter.getPreviewItems();
  }

  @Override
  public final void deletePreview(Uri path) {
    PreviewResultsSource previewFragment = getPreviewFragment();
    // Without the fragment, the deletion is not applied anywhere in this method.
    if (previewFragment != null) {
      previewFragment.onDeletePreview(path);
    }
  }

  @Override
  public final void editPreview(Uri uri, Uri uri1) {
    PreviewResultsSource previewFragment = getPreviewFragment();
    if (previewFragment != null) {
      previewFragment.onEditPreview(uri, uri1);
    }
  }

  @Override
  public final void close() {
    finish();
  }

  @Override
  public final void initView() {
    presenter.initView();
  }

  @Override
  public final void onMediaArrange() {
    presenter.onMediaArrange();
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A cancelled edit changes nothing here, and a missing data intent leaves no paths to read.
    if (resultCode == RESULT_CANCELED) {
      return;
    }
    if (requestCode != 1 || data == null) {
      return;
    }

    // 1051 carries both the original and the edited path for onEditPhoto; 1050 carries only the
    // original path, for onDeletePhoto; any other code is ignored.
    switch (resultCode) {
      case 1051:
        presenter.onEditPhoto(data.getStringExtra("mediaOriginalPath"), data.getStringExtra("mediaEditPath"));
        break;
      case 1050:
        presenter.onDeletePhoto(data.getStringExtra("mediaOriginalPath"));
        break;
    }
  }

  @Override
  public final void onBackPressed() {
    presenter.onBackPressed();
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    DaggerGalleryComponent.builder()
        .applicationComponent(ComponentInstance.getComponent())
        .build()
        .inject(this);
    setContentView(R.layout.activity_fragment_toolbar_white);
    ButterKnife.bind(this);

    toolbar.setTitle(R.string.gallery_preview_title);
    ToolbarHelper.setNavigationIcon(toolbar, R.drawable.ic_close);
    // The close icon takes the same route as the back key, so the presenter decides how to leave.
    toolbar.setNavigationOnClickListener(
        view -> onBackPressed());

    pendingPreview = false;
    // The presenter's view must point here before initView runs, because initView reads it.
    presenter.bindView(this);
    // maxPicCount falls back to 0 when absent. The media extra is required, since onCreate
    // reads its size.
    presenter.onCreate(this, getIntent().getIntExtra("maxPicCount", INITIAL_VALUE),
        getIntent().getStringArrayListExtra("media"));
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
    // Commits the preview that showPreviewFragment postponed because state was saved.
    if (pendingPreview) {
      pendingPreview = false;
      // showPreviewFragment runs again now that state is no longer saved.
      showPreviewFragment();
    }
  }
}
