/*
 * Runs the contact-the-advertiser flow: onSendMessage checks login, message text and a stored
 * nickname, then starts ContactAdvertiserService with the data as intent extras. The result comes
 * back later as an EventBus event handled on the main thread, and isWaitMessageSend ties each
 * result to a send this presenter started. onCreate must run before any send and before onDestroy,
 * since it registers for those events. The view must stay bound while a send is pending, because
 * both handlers call it.
 */
package de.teldetec.kleinanzeigen.addetail.presentation.presenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import de.greenrobot.event.EventBus;
import de.teldetec.flavor.analytics.Analytics;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.addetail.presentation.view.AdDetailView;
import de.teldetec.kleinanzeigen.data.PreferenceHelper;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import de.teldetec.kleinanzeigen.enums.LoginOverlaySource;
import de.teldetec.kleinanzeigen.libs.Mivevel;
import de.teldetec.kleinanzeigen.sendmail.domain.service.ContactAdvertiserService;

/**
 * Shared contact-the-advertiser flow. Subclasses must set context, prefHelper, mivevel and
 * analytics before onSendMessage runs.
 */
public abstract class AbstractAdDetailPresenter
{

	protected Context context;
	protected PreferenceHelper prefHelper;
	protected TeldetecJsonApi jsonApi;
	protected Mivevel mivevel;
	protected Analytics analytics;
	/**
	 * Global default bus obtained in onCreate; any other subscriber on it receives the same
	 * service events.
	 */
	private EventBus eventBus;
	private AdDetailView view;
	/**
	 * True only between send and the first result event; it lets the presenter ignore results of
	 * sends it did not start and handle just one result per send.
	 */
	private boolean isWaitMessageSend;

	public void bindView(final AdDetailView view)
	{
		this.view = view;
	}

	public void unbindView()
	{
		view = null;
	}

	public void onCreate(final boolean loginStateChanged)
	{
		eventBus = EventBus.getDefault();
		eventBus.register(this);
		// Clears any pending send, so results that arrive after re-creation are ignored.
		isWaitMessageSend = false;
	}

	public void onDestroy()
	{
		eventBus.unregister(this);
	}

	public void onSendMessage()
	{
		// Logged-out users go to the login promo instead; nothing is validated or sent in that
		// case.
		if (!prefHelper.isUserLoggedIn())
		{
			view.openLoginPromo(LoginOverlaySource.AD_CONTACT, view.getCategory());
			return;
		}

		final String message = view.getMessageText();

		if (TextUtils.isEmpty(message))
		{
			view.showMessageError(context.getString(R.string.addetail_send_error_empty));
			return;
		}
		else
		{
			// Clears an error message left by an earlier empty attempt.
			view.showMessageError("");
		}

		view.hideMessageKeyboard();

		final String nickname = prefHelper.getLastNickname();

		// Without a stored nickname the flow pauses for the dialog, and onSetNickname resumes it
		// with the chosen name.
		if (TextUtils.isEmpty(nickname))
		{
			view.openDialogNickname();
			return;
		}

		final String email = prefHelper.getLastContactEmail().trim();
		final String adNumber = view.getAdNumber();

		send(email, message, adNumber, nickname);
	}

	/**
	 * Resumes onSendMessage after the nickname dialog and stores the name, so later sends skip the
	 * dialog; the message is read from the view again rather than reusing the value checked
	 * earlier.
	 */
	public void onSetNickname(final String nickname)
	{
		prefHelper.setLastNickname(nickname);
		final String message = view.getMessageText();
		final String email = prefHelper.getLastContactEmail().trim();
		final String adNumber = view.getAdNumber();
		send(email, message, adNumber, nickname);
	}

	private void send(final String mailFrom, final String message, final String adNumber, final String name)
	{
		// Buttons stay disabled and progress stays shown until a result event resets them, which
		// blocks a second send while one is pending.
		view.setButtonsEnabled(false);
		view.showProgressSendMessage(true);
		isWaitMessageSend = true;

		final Intent intent = new Intent(context, ContactAdvertiserService.class);
		intent.putExtra("ContactAdvertiserService.mailFrom", mailFrom);
		intent.putExtra("ContactAdvertiserService.message", message);
		intent.putExtra("ContactAdvertiserService.adNumber", adNumber);
		intent.putExtra("ContactAdvertiserService.name", name);
		// sendDeviceRecon is called once per send, so each message carries the session id returned
		// at that moment.
		intent.putExtra("ContactAdvertiserService.mivevelSessionId", mivevel.sendDeviceRecon());
		context.startService(intent);
	}

	public void onEventMainThread(final ContactAdvertiserService.ContactAdvertiserSuccessEvent event)
	{
		// Ignore results when no send from this presenter is pending.
		if (!isWaitMessageSend)
		{
			return;
		}
		isWaitMessageSend = false;

		// On success the event is tracked with the ad's category, the form is reset, and the ad is
		// bookmarked through the view.
		analytics.trackEvent("Ad Contact", "Contact Completion", view.getCategory());
		view.clearMessageField();
		view.setButtonsEnabled(true);
		view.showProgressSendMessage(false);
		view.showToast(context.getString(R.string.addetail_send_message_success));
		view.bookmark();
	}

	public void onEventMainThread(final ContactAdvertiserService.ContactAdvertiserFailedEvent event)
	{
		if (!isWaitMessageSend)
		{
			return;
		}
		isWaitMessageSend = false;

		view.setButtonsEnabled(true);
		view.showProgressSendMessage(false);

		final String errorMessage = event.errorMessage;
		// Prefers the service's own message; a null or empty one falls back to the default error
		// string.
		final String toastText = TextUtils.isEmpty(errorMessage) ? context.getString(R.string.addetail_send_error_default) : errorMessage;
		view.showToast(toastText);
	}
}
