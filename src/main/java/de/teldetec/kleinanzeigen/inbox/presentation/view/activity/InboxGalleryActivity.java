/*
 * Shows an image from a conversation by hosting an InboxGalleryFragment. onCreate rejects an
 * intent that lacks the image name, message id or message list. It then applies a black theme with
 * a transparent status bar and sets up an optional toolbar with an up arrow and an empty title. On
 * first creation it copies the three extras into the fragment's arguments.
 */
package de.teldetec.kleinanzeigen.inbox.presentation.view.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.teldetec.kleinanzeigen.R;

import de.teldetec.flavor.ui.fragments.InboxGalleryFragment;

import java.util.ArrayList;

public class InboxGalleryActivity
	extends androidx.appcompat.app.AppCompatActivity
{
	@BindView(R.id.toolbar_actionbar)
	Toolbar toolbar;

	@Override
	public final void onCreate(Bundle savedInstanceState)
	{

		// All checks run before super.onCreate, so a bad intent throws IllegalArgumentException
		// and the activity never starts; only the presence of each key is tested, not its value.
		Intent data = getIntent();
		if (data == null)
		{
			throw new IllegalArgumentException("Cannot create Activity without intent.");
		}
		if (!data.hasExtra("InboxGalleryActivity.imageName"))
		{
			throw new IllegalArgumentException("You have to pass an image name.");
		}
		if (!data.hasExtra("InboxGalleryActivity.messageId"))
		{
			throw new IllegalArgumentException("You have to pass a message id.");
		}
		if (!data.hasExtra("InboxGalleryActivity.messageList"))
		{
			throw new IllegalArgumentException("You have to pass a message list.");
		}

		// Set before super.onCreate and setContentView so the layout is inflated with this theme.
		setTheme(R.style.BlackBackgroundTransparentStatusBarTheme);
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_inbox_gallery);
		ButterKnife.bind(this);

		// The binding looks this view up without requiring it, so a layout without
		// toolbar_actionbar leaves the field null and the activity runs without an action bar.
		if (toolbar != null)
		{
			setSupportActionBar(toolbar);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}

		setTitle("");

		// Skipped on recreation, where the fragment manager restores the existing fragment; adding
		// another would stack a duplicate.
		if (savedInstanceState == null)
		{
			Intent intent = getIntent();
			final String imageName = intent.getStringExtra("InboxGalleryActivity.imageName");
			final String messageId = intent.getStringExtra("InboxGalleryActivity.messageId");
			final ArrayList paraMessageList = intent.getParcelableArrayListExtra("InboxGalleryActivity.messageList");

			FragmentManager fragmentManager = getSupportFragmentManager();
			// begins a new fragment transaction
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			Bundle bundle = new Bundle();
			bundle.putString("InboxGalleryFragmentimageName", imageName);
			bundle.putString("InboxGalleryFragmentmessageId", messageId);
			bundle.putParcelableArrayList("InboxGalleryFragmentmessageList", paraMessageList);

			Fragment fragment = new InboxGalleryFragment();
			fragment.setArguments(bundle);
			transaction.add(R.id.fragment_container, fragment, "InboxGalleryFragment");
			transaction.commit();
		}
	}
}
