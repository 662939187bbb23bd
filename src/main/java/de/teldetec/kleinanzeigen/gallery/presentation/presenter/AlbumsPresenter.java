/*
 * Loads the album list through a LoaderManager and hands each resulting cursor to an AlbumsView.
 * The caller must call bindView, then onCreate, which starts loader 1 with this object as
 * callbacks, and finally onDestroy, which destroys the loader and drops the view. The activity is
 * held weakly, and the callbacks return early once it has been collected or the view is unbound.
 */
package de.teldetec.kleinanzeigen.gallery.presentation.presenter;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import de.teldetec.kleinanzeigen.gallery.domain.AlbumsLoader;
import de.teldetec.kleinanzeigen.gallery.presentation.view.AlbumsView;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

public class AlbumsPresenter implements LoaderManager.LoaderCallbacks<Cursor> {

  private static final int LOADER_ID = 1;
  /**
   * Held weakly so the presenter does not keep the activity alive.
   */
  private WeakReference<Context> context;
  private LoaderManager loaderManager;
  private AlbumsView view;

  @Inject
  public AlbumsPresenter() {
  }

  @NonNull
  @Override
  public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {
    Context currentContext = context.get();
    return new AlbumsLoader(currentContext);
  }

  @Override
  public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor data) {

    Context currentContext = context.get();

    if (currentContext == null || view == null) {
      return;
    }

    view.swapCursor(data);

  }

  @Override
  public void onLoaderReset(@NonNull Loader<Cursor> loader) {

    Context currentContext = context.get();

    if (currentContext == null || view == null) {
      return;
    }

    // Passing null makes the view let go of the old cursor when the loader resets.
    view.swapCursor(null);

  }

  public void bindView(AlbumsView albumsView) {
    this.view = albumsView;
  }

  public void onCreate(FragmentActivity activity) {

    // Both fields are set only here, so onCreateLoader and onDestroy require onCreate to have run
    // first.
    this.context = new WeakReference<>(activity);
    this.loaderManager = activity.getSupportLoaderManager();

    loaderManager.initLoader(LOADER_ID, null, this);

  }

  public void onDestroy() {
    loaderManager.destroyLoader(LOADER_ID);
    this.view = null;
  }

}
