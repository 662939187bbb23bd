/*
 * Handles a ToggleSet result for a DefaultPrivacyPresenter, held through its PrivacyPresenter
 * type. A success applies the toggles, records them as lastPrivacyData and unlocks the switches. A
 * failure shows a toast and closes the screen. Both paths do nothing once the presenter's view is
 * null.
 */
package app.profile.settings;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import app.result.ResultException;
import app.settings.ToggleSet;
import privacy.DefaultPrivacyPresenter;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.profile.presentation.view.activity.PrivacyActivity;

public final class PrivacySubscriber implements vo.c_2 {
    public final PrivacyPresenter presenter;

    public PrivacySubscriber(DefaultPrivacyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void a() {
        // Nothing to do
    }

    @Override
    public final void onError(Throwable error) {
        if (presenter.view == null) {
            return;
        }

        String errorMessage = null;
        if (error instanceof ResultException) {
            errorMessage = ((ResultException) error).userMessage;
        }

        Context context = (PrivacyActivity) presenter.view;
        // A missing or empty user message falls back to unknown_error.
        Toast.makeText(context, TextUtils.isEmpty(errorMessage)
                ? context.getString(R.string.unknown_error) : errorMessage, Toast.LENGTH_LONG).show();
        ((PrivacyActivity) presenter.view).finish();
    }

    @Override
    public final void b(Object suppressionResult) {
        ToggleSet result = (ToggleSet)suppressionResult;
        if (presenter.view == null) {
            return;
        }

        PrivacyPresenter.applyState(presenter, result);

        // Becomes the state that a later failed savePrivacy call restores.
        presenter.lastPrivacyData = result;

        ((PrivacyActivity) presenter.view).setSwitchesEnabled(true);
        ((PrivacyActivity) presenter.view).setProgressVisible(false);
    }
}
