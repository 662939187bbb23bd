/*
 * Shared click listener whose kind picks the action. Kind 0 forwards a TextEntry from an image row
 * to that row's adapter; any other kind replays a recent search. For a replay, the search settings
 * are rewritten first, then the event is tracked, then results reload and the home screen opens,
 * so tracking and reload both see the restored query and category.
 */
package gallery;

import android.os.Parcelable;
import android.view.View;

import app.contacts2.PreferenceStore;
import app.search.history.SearchFilter;
import app.search.history.SearchHistoryEntry;
import app.tracking2.AnalyticsTracker;
import de.teldetec.kleinanzeigen.main.presentation.view.AbstractMainActivity;
import de.teldetec.kleinanzeigen.search.presentation.view.adapter.SearchKeywordAdapter;
import de.teldetec.kleinanzeigen.search.presentation.view.fragment.DetailQuickSearchFragment;
import helpers.NetworkHelper;
import mediaitems.TextEntry;
import search.presentation.QuickSearchController;

public final class GalleryClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Parcelable payload;

    public GalleryClickListener(Object target, Parcelable payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            // ImageLoadCallback creates this case; target must be that callback and payload a
            // TextEntry.
            case 0: {
                ImageLoadCallback owner = (ImageLoadCallback) target;
                TextEntry entry = (TextEntry) payload;
                owner.holder.adapter.onTextEntered(entry.title, entry.hint, entry.value);
                break;
            }
            // Target must be a DetailQuickSearchFragment and payload a SearchHistoryEntry, or the
            // casts throw.
            default: {
                SearchKeywordAdapter.SearchKeywordListener owner = (SearchKeywordAdapter.SearchKeywordListener) target;
                SearchHistoryEntry recent = (SearchHistoryEntry) payload;
                DetailQuickSearchFragment fragment = (DetailQuickSearchFragment) owner;
                QuickSearchController controller = fragment.presenter;
                PreferenceStore settings = controller.settings;
                settings.resetSearch();
                settings.clearSelectedSavedSearchServer();
                String query = recent.query;
                settings.saveLastQuery(controller.searchMode, query);
                SearchFilter lastSearch = recent.lastSearch;
                // Without a stored filter, no category is written, so the path read below is
                // whatever the store already holds.
                if (lastSearch != null) {
                    settings.setLastChosenCategoryPathno(lastSearch.categoryId);
                    settings.setLastChosenCategoryName(lastSearch.query);
                }
                String lastPathNo = settings.getLastChosenCategoryPathno();
                AnalyticsTracker tracker = controller.tracker;
                tracker.setCategoryPath(lastPathNo);
                tracker.trackEvent(
                        "Search",
                        "Search execution",
                        "Suggestion" + NetworkHelper.describeSearch(settings)
                );
                // Reload runs after every settings write, so it uses the replayed query.
                controller.reload();
                ((DetailQuickSearchFragment) controller.view).host.refresh();
                AbstractMainActivity.showHome(((DetailQuickSearchFragment) controller.view).getActivity());
                break;
            }
        }
    }
}
