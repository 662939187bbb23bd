/*
 * Drives the contact part of an ad detail screen. The view is always cast to
 * AbstractAdDetailFragment. bindContactOptions turns an AdResult into visibility and text settings
 * on that fragment. startContact opens a message dialog with the stored tag, title and draft, or
 * stores those values on the fragment when the dialog cannot be shown. The onEventMainThread
 * handlers accept dialog events only for dialogTag. A valid send click sets sending and starts
 * ContactAdvertiserService, and the later success or failure event is handled only while sending
 * is still true.
 */
package presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.addetail.presentation.view.fragment.AbstractAdDetailFragment;
import de.teldetec.kleinanzeigen.addetail.presentation.view.menusheet.PopupMessageDialog;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import de.teldetec.kleinanzeigen.sendmail.domain.service.ContactAdvertiserService;

import app.ads.AdContact;
import app.ads.AdResult;
import events.EventDispatcher;
import app.contacts2.PreferenceStore;
import app.tracking2.AnalyticsTracker;

import app.di.AdDetailView;

import listeners.PopupDismissRunnable;

import tracking.id.TrackingIdFactory;

import java.util.List;

public abstract class AdDetailPresenter
{
    public Context context;
    public PreferenceStore preferences;
    public AnalyticsTracker tracker;
    public TeldetecJsonApi api;
    public TrackingIdFactory trackingIdFactory;
    public AdDetailView view;
    public EventDispatcher events;
    /**
     * This is true only between a valid send click and the first success or failure event. Events
     * arriving while it is false are ignored.
     */
    public boolean sending;
    /**
     * Chooses between showing the ad's location text and showing its distance in kilometres.
     */
    public boolean showLocationText;
    public boolean active;
    /**
     * Dialog events with an empty tag or a different tag are ignored by every dialog handler.
     */
    public String dialogTag;
    public String dialogTitle;
    /**
     * nickname and message hold the dialog's draft. A cancel stores them, startContact passes them
     * back into the dialog, and a successful send clears them.
     */
    public String nickname;
    public String message;
    public boolean finished = false;

    /**
     * Default hook that subclasses override. Even when it returns true, a link appears only if the
     * ad has a non-empty href URL.
     */
    public boolean showsSecondaryContactLink(AdResult adResult)
    {
        return false;
    }

    public boolean showsPrimaryContactLink(AdResult adResult)
    {
        return false;
    }

    public final void bindContactOptions(AdResult adResult)
    {
        String primaryContact = adResult.getPrimaryContact();
        boolean hasContactValue = !TextUtils.isEmpty(adResult.getContactValue());
        // Messages are allowed when the primary contact is non-empty and is not exactly "only
        // calls".
        boolean messagesAllowed = !TextUtils.isEmpty(primaryContact) && !"only calls".equals(primaryContact);
        boolean hasHrefUrl = !TextUtils.isEmpty(adResult.getHrefUrl());
        boolean primaryLink = hasHrefUrl && showsPrimaryContactLink(adResult);
        boolean secondaryLink = hasHrefUrl && showsSecondaryContactLink(adResult);
        ((AbstractAdDetailFragment) view).setContactValueVisible(hasContactValue);
        ((AbstractAdDetailFragment) view).setMessageButtonVisible(messagesAllowed);
        ((AbstractAdDetailFragment) view).setContactLinksVisible(primaryLink, secondaryLink);
        // The fallback contact appears only when neither link is shown and the ad says it can show
        // a contact.
        boolean fallbackContact = !primaryLink && !secondaryLink && adResult.canShowContact();
        ((AbstractAdDetailFragment) view).setFallbackContactVisible(fallbackContact);

        String externalUrl = adResult.getExternalUrl();
        List<AdContact> contacts = adResult.getContacts();
        boolean hasExternalUrl = !TextUtils.isEmpty(externalUrl);
        boolean phoneContact = false;
        boolean chatContact = false;
        if (contacts != null)
        {
            // Contacts marked unavailable are skipped. For an available contact, chat is checked
            // before phone or mobile, so each contact sets at most one flag. With [available chat,
            // contact with null availability], both flags end up false.
            for (int index = 0; index < contacts.size(); index++)
            {
                AdContact contact = contacts.get(index);
                if (contact.getAvailable() == null)
                {
                    // a contact without availability information hides all contact types
                    phoneContact = false;
                    chatContact = false;
                    break;
                }
                if (contact.getAvailable())
                {
                    if (contact.isChat())
                    {
                        chatContact = true;
                    }
                    else if (contact.isPhone() || contact.isMobile())
                    {
                        phoneContact = true;
                    }
                }
            }
        }
        ((AbstractAdDetailFragment) view).setContactOptionsVisible(chatContact || phoneContact || hasExternalUrl);
        ((AbstractAdDetailFragment) view).setExternalUrl(externalUrl, hasExternalUrl);
        ((AbstractAdDetailFragment) view).setChatVisible(chatContact);
        ((AbstractAdDetailFragment) view).setPhoneContactVisible(phoneContact);
        ((AbstractAdDetailFragment) view).setPhoneContactEnabled(phoneContact);
        if (showLocationText)
        {
            ((AbstractAdDetailFragment) view).setLocationText(adResult.getLocationText());
        }
        else
        {
            String distance = adResult.getDistance();
            // "2500" gives 2, and "400" gives 0, which becomes 1. A null or non-numeric value
            // makes parseInt throw NumberFormatException, which leaves kilometers null, so no
            // distance is set.
            Integer kilometers;
            try
            {
                // the distance is delivered in metres and shown in whole kilometres, at least 1
                kilometers = Integer.parseInt(distance) / 1000;
                if (kilometers.intValue() == 0) {
                    kilometers = 1;
                }
            }
            catch (NumberFormatException e)
            {
                kilometers = null;
            }
            if (kilometers != null)
            {
                ((AbstractAdDetailFragment) view).setDistance(kilometers);
            }
        }
    }

    public final void startContact()
    {
        // The initiation is tracked before the dialog is attempted, whether or not it opens.
        tracker.trackEvent("Ad Contact", "Contact Initiation", ((AbstractAdDetailFragment) view).getTrackingLabel());
        AbstractAdDetailFragment fragment = (AbstractAdDetailFragment) view;
        String dialogTag = this.dialogTag;
        String dialogTitle = this.dialogTitle;
        String nickname = this.nickname;
        String message = this.message;
        if (!fragment.showMessageDialog(dialogTag, dialogTitle, nickname, message))
        {
            // the dialog cannot be shown right now, remember it for later
            fragment.pendingDialogTag = dialogTag;
            fragment.pendingDialogTitle = dialogTitle;
            fragment.pendingNickname = nickname;
            fragment.pendingMessage = message;
            fragment.dialogPending = true;
        }
    }

    public void onEventMainThread(ContactAdvertiserService.SendFailedEvent failedEvent)
    {
        // Ignored unless a send is in progress, so a repeated or stray failure event does nothing.
        if (!sending) {
            return;
        }
        sending = false;
        ((AbstractAdDetailFragment) view).setContactEnabled(true);
        AbstractAdDetailFragment fragment = (AbstractAdDetailFragment) view;
        // hideProgress is skipped when the fragment reports stateSaved.
        if (!fragment.stateSaved) {
            fragment.hideProgress();
        }
        String errorMessage = failedEvent.errorMessage;
        // An empty error message from the service is replaced by the default send-error string.
        if (TextUtils.isEmpty(errorMessage)) {
            errorMessage = context.getString(R.string.addetail_send_error_default);
        }
        PopupMessageDialog dialog = ((AbstractAdDetailFragment) view).getMessageDialog();
        if (dialog != null) {
            // nickname and message are left untouched here, so the user's draft survives a failed
            // send.
            dialog.setSending(false);
        }
        // The toast uses the dialog's context and appears only while that dialog exists.
        Fragment dialogFragment = ((AbstractAdDetailFragment) view).getMessageDialog();
        if (dialogFragment != null) {
            Toast.makeText(dialogFragment.getContext(), errorMessage, Toast.LENGTH_LONG).show();
        }
    }

    public void onEventMainThread(ContactAdvertiserService.SendSucceededEvent succeededEvent)
    {
        // As with failure, only the first result after a send is acted on.
        if (!sending) {
            return;
        }
        sending = false;
        tracker.trackEvent("Ad Contact", "Contact Completion", ((AbstractAdDetailFragment) view).getTrackingLabel());
        AbstractAdDetailFragment fragment = (AbstractAdDetailFragment) view;
        if (!fragment.stateSaved) {
            fragment.hideProgress();
        }
        ((AbstractAdDetailFragment) view).setContactEnabled(true);
        PopupMessageDialog dialog = ((AbstractAdDetailFragment) view).getMessageDialog();
        if (dialog != null) {
            dialog.showSuccess();
        }
        // Once a nickname is stored under "contactLastNickname", later opens hide the nickname
        // input, and send clicks use the stored value instead of the typed one.
        if (!TextUtils.isEmpty(nickname)) {
            preferences.getPreferences().edit().putString("contactLastNickname", nickname).apply();
        }
        nickname = "";
        message = "";
        AbstractAdDetailFragment dismissTarget = (AbstractAdDetailFragment) view;
        // The dismissal runs 1500 ms later through a Handler bound to the calling thread's looper.
        // The target fragment is captured now.
        new Handler().postDelayed(new PopupDismissRunnable(dismissTarget), 1500L);
    }

    public void onEventMainThread(PopupMessageDialog.MessageDialogOpenedEvent openedEvent)
    {
        if (TextUtils.isEmpty(openedEvent.tag) || !openedEvent.tag.equals(dialogTag)) {
            return;
        }
        // The nickname input is shown only when no nickname has been saved yet. Old nickname and
        // message errors are cleared on each open.
        String savedNickname = preferences.getPreferences().getString("contactLastNickname", "");
        boolean noSavedNickname = TextUtils.isEmpty(savedNickname);
        PopupMessageDialog dialog = ((AbstractAdDetailFragment) view).getMessageDialog();
        if (dialog != null) {
            dialog.setNicknameInputVisible(noSavedNickname);
        }
        dialog = ((AbstractAdDetailFragment) view).getMessageDialog();
        if (dialog != null) {
            dialog.clearNicknameError();
        }
        dialog = ((AbstractAdDetailFragment) view).getMessageDialog();
        if (dialog != null) {
            dialog.clearMessageError();
        }
    }

    public void onEventMainThread(PopupMessageDialog.SendMessageCancelledEvent cancelledEvent)
    {
        if (TextUtils.isEmpty(cancelledEvent.tag) || !cancelledEvent.tag.equals(dialogTag)) {
            return;
        }
        // Keeps the typed text so the next startContact reopens the dialog with it.
        nickname = cancelledEvent.nickname;
        message = cancelledEvent.message;
    }

    public void onEventMainThread(PopupMessageDialog.SendMessageClickedEvent clickedEvent)
    {
        if (TextUtils.isEmpty(clickedEvent.tag) || !clickedEvent.tag.equals(dialogTag)) {
            return;
        }
        // A saved nickname takes precedence, and the typed nickname is then neither checked nor
        // used. Otherwise the typed nickname is trimmed and must not be empty.
        String name = preferences.getPreferences().getString("contactLastNickname", "");
        boolean invalid;
        if (TextUtils.isEmpty(name))
        {
            name = clickedEvent.nickname.trim();
            if (TextUtils.isEmpty(name))
            {
                AbstractAdDetailFragment fragment = (AbstractAdDetailFragment) view;
                PopupMessageDialog dialog = fragment.getMessageDialog();
                if (dialog != null) {
                    dialog.showNicknameError(fragment.getString(R.string.addetail_dialog_nickname_error_empty));
                }
                invalid = true;
            }
            else
            {
                nickname = name;
                PopupMessageDialog dialog = ((AbstractAdDetailFragment) view).getMessageDialog();
                if (dialog != null) {
                    dialog.clearNicknameError();
                }
                invalid = false;
            }
        }
        else
        {
            invalid = false;
        }
        // The message is checked even when the nickname has already failed, so both errors can
        // appear at once. The trimmed text is what gets sent.
        String text = clickedEvent.message.trim();
        if (TextUtils.isEmpty(text))
        {
            AbstractAdDetailFragment fragment = (AbstractAdDetailFragment) view;
            PopupMessageDialog dialog = fragment.getMessageDialog();
            if (dialog != null) {
                dialog.showMessageError(fragment.getString(R.string.addetail_send_error_empty));
            }
            invalid = true;
        }
        else
        {
            PopupMessageDialog dialog = ((AbstractAdDetailFragment) view).getMessageDialog();
            if (dialog != null) {
                dialog.clearMessageError();
            }
        }
        // The dialog is switched to sending only after both checks pass.
        if (invalid) {
            return;
        }
        PopupMessageDialog dialog = ((AbstractAdDetailFragment) view).getMessageDialog();
        if (dialog != null) {
            dialog.prepareSending();
        }
        dialog = ((AbstractAdDetailFragment) view).getMessageDialog();
        if (dialog != null) {
            dialog.setSending(true);
        }
        String mailFrom = preferences.getEmail().trim();
        AbstractAdDetailFragment fragment = (AbstractAdDetailFragment) view;
        String adNumber = fragment.adNumber;
        // Contact is disabled and sending is set before the service starts, so the service's
        // result event is accepted when it arrives.
        fragment.setContactEnabled(false);
        sending = true;
        // The service receives the account email, the trimmed message, the fragment's ad number,
        // the chosen name and the tracking session id as string extras.
        Intent intent = new Intent(context, ContactAdvertiserService.class);
        intent.putExtra("ContactAdvertiserService.mailFrom", mailFrom);
        intent.putExtra("ContactAdvertiserService.message", text);
        intent.putExtra("ContactAdvertiserService.adNumber", adNumber);
        intent.putExtra("ContactAdvertiserService.name", name);
        intent.putExtra("ContactAdvertiserService.mivevelSessionId", trackingIdFactory.getSessionId());
        context.startService(intent);
    }
}
