/*
 * Contract the presenter drives to render the saved-searches screen: it toggles the login, empty
 * and list states, the refresh and paging indicators and the list contents. It also keeps a
 * locally hidden delete queue that undo can restore, and shows snackbar or toast feedback.
 */
package de.teldetec.kleinanzeigen.savedsearches.presentation;

import de.teldetec.kleinanzeigen.data.persistence.model.SavedSearchModel;

import java.util.List;

public interface SavedSearchesView {

    void showRefresh(boolean show);

    void enableRefresh(boolean enable);

    void showStateLogin(boolean show);

    void showStateEmpty(boolean show);

    void showStateList(boolean show);

    void openLoginChooser();

    void disableLoadNextPage(boolean disable);

    void showProgress(boolean show);

    void clearData();

    void addData(List<SavedSearchModel> items);

    void insertItem(SavedSearchModel searchModel);

    void deleteItem(long searchId);

    void addItemToDeleteQueue( long searchId );

    void clearDeleteQueue();

    void restoreDeleteQueue();

    int getDataSize();

    int getDeleteQueueSize();

    void showSnackbarUndoDelete();

    void hideSnackbarUndoDelete();

    void showSnackbarErrorNetworkConnection();

    /**
     * The presenter passes an error kind, not a count: 1 when the only queued item failed, 2 when
     * all failed, 3 when some failed.
     */
    void showToastErrorDelete( int total );

    void showToastErrorServerProblem();

    void showToastErrorTryLater();

    void showToastMessage(CharSequence message);

    void onLoadSearch(SavedSearchModel searchModel);

}
