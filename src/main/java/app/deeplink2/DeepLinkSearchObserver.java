/*
 * Reacts to the result of a deep-linked search. When a Category arrives, it runs the stored search
 * through the presenter, records that category in the session, tracks it and marks home as shown.
 * On error it tells the user and stops the progress indicator. The four constructor values are
 * read only in onNext.
 */
package app.deeplink2;

import android.widget.Toast;

import app.address.Address2;
import app.category.Category;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.main.presentation.view.AbstractMainActivity;
import app.rx.Subscriber;

/**
 * Applies a deep-linked search once the category it points to has been loaded.
 */
public final class DeepLinkSearchObserver extends Subscriber {
    public final MainScreenController presenter;
    public final String searchTerm;
    public final int requestId;
    public final Address2 searchParams;

    public DeepLinkSearchObserver(MainScreenController presenter, String searchTerm, int requestId, Address2 searchParams) {
        this.presenter = presenter;
        this.searchTerm = searchTerm;
        this.requestId = requestId;
        this.searchParams = searchParams;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        // Both the toast and the progress call cast presenter.mainActivity to
        // AbstractMainActivity, so it must be one.
        AbstractMainActivity mainActivity = (AbstractMainActivity) presenter.mainActivity;
        Toast.makeText(mainActivity, R.string.deep_link_search_failed, Toast.LENGTH_LONG).show();
        ((AbstractMainActivity) presenter.mainActivity).showProgress(false);
    }

    @Override
    public void onNext(Object o) {
        Category category = (Category) o;
        presenter.applySearch(requestId, searchParams, searchTerm);
        // The session fields mirror the arrived category, with its insert flags saved as the
        // category type.
        presenter.session.setLastChosenCategoryName(category.getCatName());
        presenter.session.setLastChosenCategoryIconUrl(category.getCatIconUrl());
        presenter.session.setLastChosenCategoryPathno(category.getCatPathNo());
        presenter.session.setLastChosenCategoryType(category.getCatInsertFlags());
        presenter.session.setLastChosenCategoryIsNoPrice(category.isNoPrice());
        presenter.searchTracker.trackCategory(category.getCatPathNo());
        presenter.markHomeShown();
    }
}
