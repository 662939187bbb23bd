/*
 * Applies a loading change posted by SearchResultsAdapter.setLoading.
 */
package adapters;

public final class UpdateLoadingRunnable implements Runnable {

    public final SearchResultsAdapter adapter;
    public final boolean loading;

    public UpdateLoadingRunnable(SearchResultsAdapter adapter, boolean loading) {
        this.adapter = adapter;
        this.loading = loading;
    }

    @Override
    public void run() {
        // The flag is set before f or h is called, so getItemCount already includes or excludes
        // the progress row at index items.size().
        adapter.loading = loading;
        int itemsCount = adapter.items.size();
        if (loading) {
            adapter.f(itemsCount);
        } else {
            adapter.h(itemsCount);
        }
    }
}
