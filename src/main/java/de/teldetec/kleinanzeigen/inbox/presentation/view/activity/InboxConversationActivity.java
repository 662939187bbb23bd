package de.teldetec.kleinanzeigen.inbox.presentation.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.teldetec.flavor.main.presentation.view.MainActivity;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.inbox.presentation.view.fragment.InboxConversationFragment;
import de.teldetec.kleinanzeigen.ui.dialog.BlockConversationDialog;

import de.teldetec.kleinanzeigen.util.ui.ToolbarHelper;

/**
 * Displays a single conversation in an InboxConversationFragment.
 */
public class InboxConversationActivity
	extends androidx.appcompat.app.AppCompatActivity
	implements BlockConversationDialog.ConfirmListener
{
	@BindView(R.id.full_screen_toolbar)
	Toolbar toolbar;

	/**
	 * Creates the intent that starts this activity.
	 * @param context          current context
	 * @param conversationId   The id of the conversation
	 * @param conversationTile The new title of the activity
	 */
	public static Intent createLaunchIntent(
		final Context context,
		final String conversationId,
		final String conversationTile,
		final boolean isPushMessage)
	{
		// The extra keys written here are the same ones onCreate and onBackPressed read back, so a
		// key changed here must change there too.
		Intent intent = new Intent(context, InboxConversationActivity.class);
		intent.putExtra("InboxConversationActivity.conversationId", conversationId);
		intent.putExtra("InboxConversationActivity.conversationTitle", conversationTile);
		intent.putExtra("InboxConversationActivity.isPush", isPushMessage);
		return intent;
	}

	@Override
	public final void onBackPressed()
	{
		// A conversation opened from a push notification may be the only activity in its task.
		// Pressing back would then leave the app entirely.
		boolean isPushMessage = getIntent().getBooleanExtra("InboxConversationActivity.isPush", false);
		if (isPushMessage && isTaskRoot())
		{
			// The main screen is started with the inbox extra so back lands on the inbox. With
			// FLAG_ACTIVITY_CLEAR_TOP, an existing MainActivity in the task is brought forward
			// instead of being stacked again.
			Intent homeIntent = new Intent(this, MainActivity.class);
			homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			homeIntent.putExtra("inbox", true);
			startActivity(homeIntent);
		}

		// This runs in every case, so this activity still finishes after the home intent is sent.
		super.onBackPressed();
	}

	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		Intent data = getIntent();
		// The id and title are mandatory, while isPush defaults to false. Without the
		// mandatory pair the user sees a try-later toast and the activity finishes instead of
		// throwing.
		if (data == null ||
			!data.hasExtra("InboxConversationActivity.conversationId") ||
			!data.hasExtra("InboxConversationActivity.conversationTitle"))
		{
			Toast.makeText(
				getApplicationContext(),
				R.string.common_error_trylater_message,
				Toast.LENGTH_LONG).show();
			finish();
		}
		else
		{
			setContentView(R.layout.activity_fragment_toolbar_white);
			ButterKnife.bind(this);

			toolbar.setTitle(getIntent().getStringExtra("InboxConversationActivity.conversationTitle"));
			ToolbarHelper.setNavigationIcon(toolbar, R.drawable.ic_navigation_back);

			setSupportActionBar(toolbar);

			// After recreation the fragment manager restores the existing fragment, so it is only
			// added on first creation to avoid a second copy.
			if (savedInstanceState == null)
			{
				String conversationId = getIntent().getStringExtra("InboxConversationActivity.conversationId");
				Fragment fragment = new InboxConversationFragment();
				Bundle paraBundle = new Bundle();
				paraBundle.putString("InboxConversationFragment.conversationId", conversationId);
				fragment.setArguments(paraBundle);
				// onBlockConfirmed finds the fragment by this tag, so the two strings must stay
				// equal.
				getSupportFragmentManager().beginTransaction()
					.add(R.id.fragment_container, fragment, "InboxConversationFragment")
					.commit();
			}
		}
	}

	/**
	 * Called when the block dialog is confirmed. The presenter shows progress and starts the
	 * blocking service, passing reportKa on as the reportUser extra.
	 */
	@Override
	public final void onBlockConfirmed(final boolean reportKa)
	{
		InboxConversationFragment mainFragment = (InboxConversationFragment) getSupportFragmentManager().findFragmentByTag("InboxConversationFragment");
		// If no fragment carries the tag, the confirmation is silently dropped.
		if (mainFragment != null)
		{
			mainFragment.presenter.block(mainFragment.getConversationId(), reportKa);
		}
	}
}
