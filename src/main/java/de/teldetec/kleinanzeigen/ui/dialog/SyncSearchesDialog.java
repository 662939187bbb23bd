/*
 * Offers the user to upload locally saved searches to the server or to delete them. The list
 * arrives through the fragment arguments and is kept in saved state across recreation. Sending
 * first fills in missing city ids, or drops searches that cannot get one, and then runs a
 * SaveSearchTask tagged with SAVE_SEARCHES_REQUEST_TAG. Its finish event comes back on the
 * EventBus, which the dialog is registered on only between onResume and onPause. A successful
 * upload and a delete both remove the local searches through syncManager, mark the popup as shown
 * and dismiss it; a failed upload re-enables the buttons and shows a toast.
 */
package de.teldetec.kleinanzeigen.ui.dialog;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import de.greenrobot.event.EventBus;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.data.persistence.SyncManager;
import de.teldetec.kleinanzeigen.data.persistence.model.SavedSearchModel;
import de.teldetec.kleinanzeigen.data.webservice.request.search.SaveSearchTask;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONException;

public class SyncSearchesDialog extends BaseDialogFragment {

    public static final String TAG = "SyncSearchesDialog";

    /**
     * Tags this dialog's save request so onEventMainThread ignores finish events from other
     * SaveSearchTask runs.
     */
    private static final String SAVE_SEARCHES_REQUEST_TAG = "SyncSearchesDialog.saveSearches";

    private static final String SAVED_SEARCHES_KEY = "savedSearchesKey";

    private Button mBtnSendSearches;
    private Button mBtnDeleteSearches;
    private ProgressBar mPbLoading;

    /**
     * Working copy of the searches, which insertCityIdsOrDelete changes in place before upload.
     */
    private ArrayList<SavedSearchModel> mSavedSearches;

    @Inject
    SyncManager syncManager;

    public static SyncSearchesDialog newInstance(List<SavedSearchModel> savedSearches) {
        SyncSearchesDialog fragment = new SyncSearchesDialog();
        Bundle args = new Bundle();
        // Copied into a new ArrayList because the bundle stores an ArrayList of Parcelables.
        args.putParcelableArrayList(SAVED_SEARCHES_KEY, new ArrayList<>(savedSearches));
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressLint("InflateParams")
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Saved state takes precedence over the arguments, so changes made by
        // insertCityIdsOrDelete before a recreation are kept.
        if (savedInstanceState != null) {
            mSavedSearches = savedInstanceState.getParcelableArrayList(SAVED_SEARCHES_KEY);
        }
        if (mSavedSearches == null) {
            mSavedSearches = getSavedSearches();
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // Get the layout inflater
        LayoutInflater inflater = getActivity().getLayoutInflater();

        // Inflate and set the layout for the dialog
        // Pass null as the parent view because its going in the dialog layout
        View view = inflater.inflate(R.layout.dialog_sync_searches, null);

        mPbLoading = (ProgressBar) view.findViewById(R.id.dialog_sync_searches_pb_loading);

        mBtnSendSearches = (Button) view.findViewById(R.id.dialog_sync_searches_btn_send_searches);
        mBtnDeleteSearches = (Button) view.findViewById(R.id.dialog_sync_searches_btn_delete_searches);

        mBtnSendSearches.setOnClickListener(v -> {
            setUiToLoadingState();
            // Searches that cannot get a city id are removed first; if none remain, nothing is
            // sent and the buttons are enabled again.
            mSavedSearches = insertCityIdsOrDelete(mSavedSearches);

            if (mSavedSearches.size() > 0) {
                // The task reports back through SaveSearchTaskFinishedEvent, handled in
                // onEventMainThread, and the dialog stays in the loading state until then.
                SaveSearchTask saveSearchTask = new SaveSearchTask(SAVE_SEARCHES_REQUEST_TAG, mSavedSearches, jsonApi, prefHelper);
                saveSearchTask.execute();
            } else {
                setUiToDefaultState();
            }
        });

        mBtnDeleteSearches.setOnClickListener(v -> {
            setUiToLoadingState();
            // Deletes and then closes the dialog at once, with no confirmation and no result
            // check.
            syncManager.deleteSavedSearches();
            Toast.makeText(getActivity(), R.string.searches_deleted,
                    Toast.LENGTH_LONG).show();
            finishDialog();
        });

        setCancelable(false);

        builder.setView(view)
                .setTitle(R.string.alert);

        return builder.create();
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
        // Pausing also dismisses the dialog and marks the popup as shown; since the dialog is
        // unregistered here, a finish event arriving after this is not handled by it.
        finishDialog();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelableArrayList(SAVED_SEARCHES_KEY, mSavedSearches);
        super.onSaveInstanceState(outState);
    }

    private void finishDialog() {
        // Records that the popup was shown before dismissing, on every path that closes the
        // dialog.
        prefHelper.setSyncSearchesPopupShown();
        dismiss();
    }

    private ArrayList<SavedSearchModel> getSavedSearches() {
        Bundle args = getArguments();
        return args.getParcelableArrayList(SAVED_SEARCHES_KEY);
    }

    /**
     * Shows the progress bar and disables both buttons so a second send or delete cannot start in
     * the meantime.
     */
    private void setUiToLoadingState() {
        mPbLoading.setVisibility(View.VISIBLE);
        setButtonsEnabled(false);
    }

    private void setUiToDefaultState() {
        // INVISIBLE rather than GONE keeps the bar's space, so the layout does not shift.
        mPbLoading.setVisibility(View.INVISIBLE);
        setButtonsEnabled(true);
    }

    private void setButtonsEnabled(boolean areEnabled) {
        mBtnSendSearches.setEnabled(areEnabled);
        mBtnDeleteSearches.setEnabled(areEnabled);
    }

    /**
     * Inserts the user's last contact city id, or else the search city id
     * from the settings, in searches which have no city id set.
     * If neither is known, searches without city id are removed.
     */
    private ArrayList<SavedSearchModel> insertCityIdsOrDelete(ArrayList<SavedSearchModel> searches) {

        // The last contact city id takes priority over the search city id from the settings.
        String cityId = prefHelper.getLastContactCityId();

        String settingCityId = prefHelper.getSearchCityId();

        if (TextUtils.isEmpty(cityId)) {
            if (TextUtils.isEmpty(settingCityId)) {
                // Remove searches without city id.
                for (int i = searches.size() - 1; i >= 0; i--) {
                    if (searches.get(i).getCityId() < 0) {
                        searches.remove(i);
                    }
                }
                return searches;
            } else {
                // Use city id from settings.
                cityId = settingCityId;
            }
        }

        // Insert user city id.
        for (SavedSearchModel search : searches) {
            // Example: with cityId "5", a search whose city id is -1 gets "5", while a search that
            // already has 12 keeps it.
            if (search.getCityId() < 0) {
                search.setCityId(cityId);
            }
        }
        // Returns the same list object it was given.
        return searches;
    }

    /**
     * EventBus calls this on the main thread for every finished SaveSearchTask while the dialog is
     * registered; events with another tag are ignored.
     */
    public void onEventMainThread(SaveSearchTask.SaveSearchTaskFinishedEvent event) {
        if (!SAVE_SEARCHES_REQUEST_TAG.equals(event.getTag())) return;

        Exception exception = event.getException();
        // Success requires both no exception and an OK result code in the response.
        if (exception == null && event.getSaveSearchResponse().isResultCodeOk()) {
            // JSON API returned with success result code.
            syncManager.deleteSavedSearches();
            Toast.makeText(getActivity(), R.string.send_searches_success,
                    Toast.LENGTH_LONG).show();
            finishDialog();
        } else {
            setUiToDefaultState();
            // Message choice: a JSONException gets its own text, any other exception keeps the
            // generic failure text, and a response without an exception supplies its user message,
            // with the generic text passed to getUserMessage.
            String messageText = getString(R.string.send_searches_fail);
            if (exception != null) {
                if (exception instanceof JSONException) {
                    messageText = getString(R.string.save_search_failed_json);
                }
            } else {
                messageText = event.getSaveSearchResponse().getUserMessage(messageText);
            }
            Toast.makeText(getActivity(), messageText,
                    Toast.LENGTH_LONG).show();
        }
    }
}
