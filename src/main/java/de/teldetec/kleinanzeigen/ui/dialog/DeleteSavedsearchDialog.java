/*
 * Asks the user to confirm deleting one saved search and, on Yes, sends the delete request to the
 * JSON API. newInstance stores the database id and the server search id in the fragment arguments.
 * onCreateDialog reads the search id back and hands it to doDeleteSearch through the Yes button
 * handler. The request uses the saved-search account data from prefHelper and a callback wrapping
 * a DeleteSavedSearchResponseEvent that carries the same id, so the response can be matched to the
 * search it concerns.
 */
package de.teldetec.kleinanzeigen.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import androidx.annotation.NonNull;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.gallalin.domain.AccountData;
import de.teldetec.kleinanzeigen.data.webservice.entity.AbstractJsonApiResponseEvent;
import de.teldetec.kleinanzeigen.data.webservice.entity.TeldetecJsonApiCallback;
import de.teldetec.kleinanzeigen.data.webservice.entity.search.DeleteSavedSearchesResponse;

public class DeleteSavedsearchDialog extends BaseDialogFragment {

    public static final String TAG = "DeleteSavedsearchDialog";

    /**
     * Both argument keys are prefixed with the tag so they are unlikely to clash with keys used
     * elsewhere.
     */
    private static final String EXTRA_SEARCH_DB_ID = TAG + ".id";
    private static final String EXTRA_SEARCH_ID = TAG + ".searchId";


    /**
     * The ids go into arguments rather than fields so they survive the system recreating the
     * fragment.
     */
    public static DeleteSavedsearchDialog newInstance(long searchDbId, long searchId) {
        DeleteSavedsearchDialog fragment = new DeleteSavedsearchDialog();
        Bundle args = new Bundle();
        args.putLong(EXTRA_SEARCH_DB_ID, searchDbId);
        args.putLong(EXTRA_SEARCH_ID, searchId);
        fragment.setArguments(args);
        return fragment;
    }

    public DeleteSavedsearchDialog() {


        setShowsDialog(true);
        setCancelable(true);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Falls back to -1 when no search id argument is present.
        long searchId = getArguments().getLong(DeleteSavedsearchDialog.EXTRA_SEARCH_ID, -1);

        AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                .setCancelable(false)
                .setTitle(R.string.savedsearch_delete_msg)
                .setPositiveButton(R.string.common_button_yes, (dialog, which) -> doDeleteSearch(searchId))
                .setNegativeButton(R.string.common_button_no, (dialog, which) -> dialog.cancel())
                .create();

        // Touching outside the dialog cancels it, which closes it without deleting, just like the
        // No button.
        alertDialog.setCanceledOnTouchOutside(true);
        return alertDialog;
    }

    private void doDeleteSearch(long sid) {
        // The response event holds the search id, so the code that receives the response knows
        // which search it belongs to.
        TeldetecJsonApiCallback toCall = new TeldetecJsonApiCallback<>(new DeleteSavedSearchResponseEvent(sid));
        AccountData savedSearchAuthData = prefHelper.getSavedSearchAuthData();
        // The call sends the elm id, security key and device id from the saved-search account data
        // together with the search id.
        jsonApi.rememberSearchDelete(savedSearchAuthData.getElmId(), savedSearchAuthData.getSecurityKey(), savedSearchAuthData.getDeviceId(), sid, toCall);
    }

    /**
     * Response event for the delete call; it adds the search id to the generic JSON API response
     * event.
     */
    public static class DeleteSavedSearchResponseEvent extends AbstractJsonApiResponseEvent<DeleteSavedSearchesResponse> {
        final long searchId;

        DeleteSavedSearchResponseEvent(long searchId) {
            this.searchId = searchId;
        }

        public long getSearchId() {
            return searchId;
        }
    }
}
