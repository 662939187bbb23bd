package de.teldetec.kleinanzeigen.gallery.presentation.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.core.AppComponent;
import app.core.ComponentHolder;
import app.core.TrackerProvider;
import app.gallery.loader.PhotosPreviewPresenter;
import app.tracking2.AnalyticsTracker;
import app.ui.gallery.MediaSelectFragment;

import de.teldetec.kleinanzeigen.R;

import inject.GalleryComponent;

import ui.callbacks.ItemSource;
import ui.callbacks.MediaCallbacks;
import ui.callbacks.ResultHost;
import ui.callbacks.UriListHost;
import ui.toolbar.ToolbarHelper;

import util.Checks;

import java.util.ArrayList;

/**
 * Shows the selected images and opens MediaEditActivity for one of them. It then applies the edit
 * or removal that comes back. Back returns the current paths with RESULT_OK; cancel returns them
 * with code 100.
 */
public class PhotosPreviewActivity
    extends BaseGalleryActivity
    implements
    ResultHost,
    ItemSource,
    MediaCallbacks {
  public static final int INITIAL_VALUE = 0;

  @BindView
  View rootLayout;
  public PhotosPreviewPresenter presenter;
  @BindView
  Toolbar toolbar;
  public boolean pendingPreview;

  @Override
  public final void onCancelled() {
    PhotosPreviewPresenter presenter = this.presenter;
    presenter.tracker.trackEvent("Pictures", "Open Gallery", "");
    ResultHost view = presenter.view;
    ArrayList<String> mediaPaths = presenter.getMediaPaths();
    Activity activity = (PhotosPreviewActivity) view;
    Intent intent = new Intent();
    intent.putStringArrayListExtra("mediaResults.media", mediaPaths);
    activity.setResult(100, intent);
    activity.finish();
  }

  /**
   * Reports the maximum from the start intent, not the number of images in the list.
   */
  @Override
  public final int getItemCount() {
    return presenter.maxPicCount;
  }

  @Override
  public final void onMediaReady(Uri uri) {
    PhotosPreviewPresenter presenter = this.presenter;
    presenter.tracker.trackEvent("Pictures", "Preview Picture", "");
    ComponentActivity activity = (PhotosPreviewActivity) presenter.view;
    String mediaPath = uri.toString();
    Intent intent = new Intent(activity, MediaEditActivity.class);
    intent.putExtra("mediaPath", mediaPath);
    // Request code 1 is the only one onActivityResult handles.
    activity.startActivityForResult(intent, 1);
  }

  @Override
  public final View getRootLayout() {
    return rootLayout;
  }

  public final void showPreviewFragment() {
    FragmentManager fragmentManager = getSupportFragmentManager();
    androidx.fragment.app.a_2 transaction = androidx.fragment.app.m_2.a(fragmentManager, fragmentManager);
    Bundle arguments = new Bundle();
    arguments.putBoolean("isShowAdd", true);
    Fragment fragment = new MediaSelectFragment();
    fragment.setArguments(arguments);
    transaction.e(R.id.fragment_container, fragment, "PhotosPreviewFragment");
    transaction.g();
  }

  /**
   * Returns null until the preview fragment has been added, for example while its commit waits for
   * onResume.
   */
  public final UriListHost getPreviewFragment() {
    Fragment mediaFragment = getSupportFragmentManager().findFragmentByTag("PhotosPreviewFragment");
    if (mediaFragment instanceof UriListHost) {
      return (UriListHost) mediaFragment;
    }
    return null;
  }

  @Override
  public final void initView() {
    PhotosPreviewActivity view = (PhotosPreviewActivity) presenter.view;
    // A transaction can't be committed after the state was saved, so it is postponed to onResume
    if (view.getSupportFragmentManager().isStateSaved()) {
      view.pendingPreview = true;
    } else {
      view.showPreviewFragment();
    }
  }

  @Override
  public final void onCaptureStarted() {
    presenter.tracker.trackEvent("Pictures", "Arrange Picture", "");
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Canceled edits and other request codes leave the list unchanged.
    if (resultCode == RESULT_CANCELED) {
      return;
    }
    if (requestCode != 1 || data == null) {
      return;
    }

    // 1051 means an edited image and 1050 a removed one, matching the codes MediaEditActivity
    // finishes with.
    switch (resultCode) {
      case 1051: {
        PhotosPreviewPresenter presenter = this.presenter;
        String originalPath = data.getStringExtra("mediaOriginalPath");
        String editPath = data.getStringExtra("mediaEditPath");
        Uri originalUri = Uri.parse(originalPath);
        // Only the first matching entry is replaced, in place, so the order of images is kept. A
        // path no longer in the list is ignored.
        int index = presenter.uris.indexOf(originalUri);
        if (index != -1) {
          Uri editUri = Uri.parse(editPath);
          presenter.uris.set(index, editUri);
          UriListHost previewFragment = ((PhotosPreviewActivity) presenter.view).getPreviewFragment();
          if (previewFragment != null) {
            previewFragment.replaceUri(originalUri, editUri);
          }
        }
        break;
      }
      case 1050: {
        PhotosPreviewPresenter presenter = this.presenter;
        String originalPath = data.getStringExtra("mediaOriginalPath");
        Uri originalUri = Uri.parse(originalPath);
        // remove drops only the first equal URI. Tracking and the fragment update run only if
        // something was removed.
        if (presenter.uris.remove(originalUri)) {
          presenter.tracker.trackEvent("Pictures", "Remove Picture", "");
          UriListHost previewFragment = ((PhotosPreviewActivity) presenter.view).getPreviewFragment();
          if (previewFragment != null) {
            previewFragment.removeUri(originalUri);
          }
        }
        break;
      }
    }
  }

  @Override
  public final void onBackPressed() {
    PhotosPreviewPresenter presenter = this.presenter;
    ResultHost view = presenter.view;
    ArrayList<String> mediaPaths = presenter.getMediaPaths();
    Activity activity = (PhotosPreviewActivity) view;
    Intent intent = new Intent();
    intent.putStringArrayListExtra("mediaResults.media", mediaPaths);
    activity.setResult(RESULT_OK, intent);
    activity.finish();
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
    presenter = new PhotosPreviewPresenter(presenterTracker);
    setContentView(R.layout.activity_fragment_toolbar_white);
    ButterKnife.bind(this);

    toolbar.setTitle(R.string.gallery_preview_title);
    ToolbarHelper.setNavigationIcon(toolbar, R.drawable.ic_close);
    toolbar.setNavigationOnClickListener(
        view -> onBackPressed());

    pendingPreview = false;
    PhotosPreviewPresenter presenter = this.presenter;
    // presenter.view must point here before initView runs, because initView reads it.
    presenter.view = this;
    // maxPicCount falls back to 0 when absent. The media extra is required, since media.size()
    // throws without it.
    int maxPicCount = getIntent().getIntExtra("maxPicCount", INITIAL_VALUE);
    ArrayList<String> media = getIntent().getStringArrayListExtra("media");
    presenter.maxPicCount = maxPicCount;
    int size = media.size();
    presenter.uris = new ArrayList<>(size);
    for (int i = 0; i < media.size(); i++) {
      presenter.uris.add(Uri.parse(media.get(i)));
    }
    presenter.tracker.trackScreen(this, "Preview Pictures");
    super.onCreate(savedInstanceState);
  }

  @Override
  public final void onDestroy() {
    // Cleared so the presenter no longer holds the destroyed activity.
    presenter.view = null;
    super.onDestroy();
  }

  @Override
  public final void onResume() {
    super.onResume();
    // Commits the preview that initView postponed because state was saved.
    if (pendingPreview) {
      pendingPreview = false;
      showPreviewFragment();
    }
  }

  @Override
  public final ArrayList getItems() {
    return presenter.uris;
  }
}
