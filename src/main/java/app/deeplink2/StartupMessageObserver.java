/*
 * Handles a loaded startup message group. It stamps the fetch time in preferences, then, if the
 * group has entries and no dialog is up, replaces any dialog under tag "b" with a new
 * StartupMessageDialog carrying the group. Errors and completion are ignored.
 */
package app.deeplink2;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import de.teldetec.kleinanzeigen.main.presentation.view.AbstractMainActivity;
import app.dialog2.StartupMessageDialog;
import mainscreen.MainScreenPresenter;
import models.ParcelableEntry;
import models.ParcelableGroup;
import app.rx.Observer;
import settings.SessionSettings;

import java.util.List;

/**
 * Shows the startup message dialog when the loaded result contains messages.
 */
public final class StartupMessageObserver implements Observer {
    public final MainScreenController presenter;

    public StartupMessageObserver(MainScreenPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNext(Object o) {
        ParcelableGroup appMessageResult = (ParcelableGroup) o;
        SessionSettings session = presenter.session;
        // Remember when the startup message was last fetched.
        long currentTimeMillis = System.currentTimeMillis();
        // Stored before the checks below, so the time updates even when nothing is shown.
        session.getPreferences().edit().putLong("updateStartupMessage", currentTimeMillis).apply();

        List<ParcelableEntry> messageItems = appMessageResult.items;
        // A null or empty list, or a dialog already showing, ends here without a dialog.
        if (messageItems == null || messageItems.size() <= 0 || ((AbstractMainActivity) presenter.mainActivity).isDialogShowing()) {
            return;
        }
        final FragmentManager fragmentManager = ((AbstractMainActivity) presenter.mainActivity).getSupportFragmentManager();
        // Dismissing an earlier dialog under the same tag keeps only one on screen; the cast
        // assumes the tag holds a StartupMessageDialog.
        DialogFragment existingFragment = (StartupMessageDialog) fragmentManager.findFragmentByTag("b");
        if (existingFragment != null) {
            existingFragment.dismiss();
        }
        StartupMessageDialog dialog = new StartupMessageDialog();
        Bundle args = new Bundle();
        args.putParcelable("appMessageResultKey", appMessageResult);
        dialog.setArguments(args);
        dialog.show(fragmentManager, "b");
    }
}
