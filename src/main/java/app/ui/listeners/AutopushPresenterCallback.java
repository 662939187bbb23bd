/*
 * Turns a last-search model into an ApiCall: call saves a non-null model through the presenter,
 * cast to LocalSearchStore, or yields an ApiCall of NoSearchResult for null.
 */
package app.ui.listeners;

import app.search.history.LastSearchModel;
import app.search2.LocalSearchStore;
import app.rx.ApiCall;

import de.teldetec.kleinanzeigen.ui.view.AutopushStatusView;

import results.NoSearchResult;

public final class AutopushPresenterCallback implements AutopushStatusView.OnChargeButtonClickListener, ap.e_2 {
  public final Object presenter;

  public AutopushPresenterCallback(Object presenter) {
    this.presenter = presenter;
  }

  @Override
  public final Object call(Object o) {
    // Both casts run on each call, so a presenter that is not a LocalSearchStore fails here, not
    // at construction.
    LocalSearchStore store = (LocalSearchStore)this.presenter;
    LastSearchModel model = (LastSearchModel)o;
    ApiCall result;
    if (model != null) {
      result = store.saveSearch(model);
    } else {
      result = ApiCall.of(new NoSearchResult());
    }

    return result;
  }
}
