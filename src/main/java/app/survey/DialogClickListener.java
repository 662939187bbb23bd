/*
 * Shared click handler in which the kind given to the constructor picks one of nine actions on the
 * stored target, so one class serves buttons on several screens. Each case casts the target to the
 * type it expects, so the kind and the target's type must agree or a ClassCastException follows.
 * The actions cover starting the survey, leaving a screen, login, finishing a code request,
 * opening the address editor, passing on an ad number and opening the photo gallery.
 */
package app.survey;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.activity.ComponentActivity;

import com.google.android.material.snackbar.Snackbar;

import app.address.Address2;
import app.cache.AppEventBus;
import app.events.SurveyEvents;
import app.profile.settings.ContactSettingsPresenter;
import ui.resources.ResourcesHost;

import de.teldetec.kleinanzeigen.advertise.presentation.view.activity.AdvertiseUpsellActivity;
import de.teldetec.kleinanzeigen.gallery.presentation.view.fragment.MediaViewFragment;
import de.teldetec.kleinanzeigen.login.presentation.view.fragment.LoginFragment;
import de.teldetec.kleinanzeigen.phoneverification.presentation.view.fragment.CodeRequestFragment;
import de.teldetec.kleinanzeigen.profile.presentation.view.activity.AddressActivity;
import de.teldetec.kleinanzeigen.profile.presentation.view.activity.SettingsActivity;
import de.teldetec.kleinanzeigen.ui.activity.ChangePasswordActivity;
import de.teldetec.kleinanzeigen.ui.dialog.AbstractInsertAdSuccessDialog;
import de.teldetec.kleinanzeigen.ui.view.PhotoRibbonView;

import java.util.List;

public final class DialogClickListener implements View.OnClickListener {

    public final int kind;

    public final Object target;

    public DialogClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            // Start button of StartSurveyDialog: posts a positive SurveyChoiceEvent on the default
            // event bus before the dialog is dismissed.
            case 0: {
                StartSurveyDialog owner = (StartSurveyDialog) target;

                AppEventBus instance = AppEventBus.getDefault();
                instance.post(new SurveyEvents.SurveyChoiceEvent(true));
                owner.C.dismiss();
                break;
            }
            case 1: {
                // Kinds 1 and 7 both close the current screen, one through back handling and the
                // other through finish.
                AdvertiseUpsellActivity activity = (AdvertiseUpsellActivity) target;

                activity.onBackPressed();
                break;
            }
            // Goes through the presenter's view rather than the fragment itself, and casts that
            // view back to MediaViewFragment to reach its primary media action.
            case 2: {
                ((MediaViewFragment) ((MediaViewFragment) target).presenter.view).mediaActions.onPrimaryClick();
                break;
            }
            case 3: {
                // Login submission is left to the fragment's static helper, which takes the
                // fragment as its argument.
                LoginFragment.submitLogin((LoginFragment) target);
                break;
            }
            case 4: {
                Snackbar snackbar = (Snackbar) target;

                snackbar.c(3);
                break;
            }
            case 5: {
                ((CodeRequestFragment) target).listener.onDone();
                break;
            }
            // Opens the address editor seeded with the stored contact location. Request code 4
            // identifies the result when it comes back to the activity. The contact view must be
            // the SettingsActivity itself, or the cast throws.
            case 6: {
                SettingsActivity settingsActivity = (SettingsActivity) target;

                ContactSettingsPresenter presenter = settingsActivity.presenter;
                ResourcesHost contactView = presenter.contactView;
                Address2 address = presenter.preferences.getContactLocation();
                ComponentActivity activity = (SettingsActivity) contactView;

                Intent intent = new Intent(activity, AddressActivity.class);
                intent.putExtra("AddressActivity.location", address);
                activity.startActivityForResult(intent, 4);
                break;
            }
            case 7: {
                Activity activity = (ChangePasswordActivity) target;

                activity.finish();
                break;
            }
            // Hands the ad number from the dialog arguments to the listener. getArguments must not
            // be null here, or the read throws NullPointerException.
            case 8: {
                AbstractInsertAdSuccessDialog dialog = (AbstractInsertAdSuccessDialog) target;

                String adNumber = dialog.getArguments().getString(AbstractInsertAdSuccessDialog.KEY_AD_NUMBER);
                dialog.getArguments().getString(AbstractInsertAdSuccessDialog.KEY_AD_CAT_ID);
                dialog.listener.onSelected(adNumber);
                dialog.N(false, false);
                break;
            }
            // Every kind above 8 comes here: the gallery event is tracked and the listener
            // notified, then the gallery opens with the adapter's photos turned into URI strings.
            default: {
                PhotoRibbonView view2 = (PhotoRibbonView) target;

                view2.analytics.trackEvent("Pictures", "Open Gallery", "");
                view2.listener.onAddPhotoRequested();

                List uriStrings = PhotoRibbonView.toUriStrings(view2.adapter.photos);

                view2.openGallery(uriStrings);
                break;
            }
        }
    }
}
