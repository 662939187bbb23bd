/*
 * Hosts an InboxSendImageFragment for one conversation under a white toolbar whose back icon calls
 * onBackPressed. The intent must carry a conversation id; an optional message caption travels with
 * it. On first creation both values are copied into the fragment's arguments under the fragment's
 * own keys.
 */
package de.teldetec.kleinanzeigen.inbox.presentation.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.inbox.presentation.view.fragment.InboxSendImageFragment;

import de.teldetec.kleinanzeigen.util.ui.ToolbarHelper;

/**
 * Activity that hosts the InboxSendImageFragment for a conversation.
 */
public class InboxSendImageActivity
	extends androidx.appcompat.app.AppCompatActivity
{
	public static final int requestCode = 0;

	@BindView(R.id.full_screen_toolbar)
	Toolbar toolbar;

	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		// Checked before super.onCreate, so a missing conversation id key throws
		// IllegalArgumentException before any setup.
		Intent data = getIntent();
		if (data == null)
		{
			throw new IllegalArgumentException("Cannot create Activity without intent.");
		}
		if (!data.hasExtra("InboxSendImageActivity.conversationId"))
		{
			throw new IllegalArgumentException("You have to pass a conversation id.");
		}

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_fragment_toolbar_white);
		ButterKnife.bind(this);

		toolbar.setTitle(R.string.title_inbox_send_image);
		ToolbarHelper.setNavigationIcon(toolbar, R.drawable.ic_navigation_back);
		toolbar.setNavigationOnClickListener(view -> onBackPressed());

		if (savedInstanceState == null)
		{
			final String conversationId = getIntent().getStringExtra("InboxSendImageActivity.conversationId");
			final String messageCaption = getIntent().getStringExtra("InboxSendImageActivity.message");

			FragmentManager fragmentManager = getSupportFragmentManager();
			// begins a new fragment transaction
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			// hasExtra above only proves the key exists; this rejects a null or empty id, e.g. an
			// extra put as "" passes the first check but fails here.
			if (TextUtils.isEmpty(conversationId))
			{
				throw new IllegalArgumentException("You have to pass a conversation id.");
			}

			Bundle bundle = new Bundle();
			bundle.putString("InboxSendImageFragmentconvId", conversationId);
			// A caption that was never put into the intent is null here, so the fragment receives
			// a null message argument.
			bundle.putString("InboxSendImageFragmentmessage", messageCaption);

			Fragment fragment = new InboxSendImageFragment();
			fragment.setArguments(bundle);
			transaction.add(R.id.fragment_container, fragment, "InboxSendImageFragment");
			transaction.commit();
		}
	}
}
