/*
 * Hosts an InboxImageGridFragment under a white toolbar titled with the send-image string.
 * onCreate requires the messageModels parcelable list in the intent. On first creation it passes
 * that list unchanged as the fragment's messageModels argument.
 */
package de.teldetec.kleinanzeigen.inbox.presentation.view.activity;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.inbox.presentation.view.fragment.InboxImageGridFragment;

import java.util.ArrayList;

import de.teldetec.kleinanzeigen.util.ui.ToolbarHelper;

/**
 * Activity for the InboxImageGridFragment.
 */
public class InboxImageGridActivity
	extends androidx.appcompat.app.AppCompatActivity
{
	public static final int requestCode = 0;

	@BindView(R.id.full_screen_toolbar)
	Toolbar toolbar;

	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Unlike the sibling activities, this check runs after super.onCreate; only a missing or
		// null list is rejected, so an empty list still reaches the fragment.
		if (getIntent() == null || getIntent().getParcelableArrayListExtra("InboxImageGridActivity.messageModels") == null)
		{
			throw new IllegalArgumentException("You must pass the image models.");
		}

		setContentView(R.layout.activity_fragment_toolbar_white);
		ButterKnife.bind(this);

		toolbar.setTitle(R.string.title_inbox_send_image);
		ToolbarHelper.setNavigationIcon(toolbar, R.drawable.ic_navigation_back);
		// The back icon is wired by hand because this toolbar is never installed as the support
		// action bar.
		toolbar.setNavigationOnClickListener(view -> onBackPressed());

		ArrayList messageModels = getIntent().getParcelableArrayListExtra("InboxImageGridActivity.messageModels");
		// Skipped on recreation, where the fragment manager restores the fragment together with
		// its arguments.
		if (savedInstanceState == null)
		{
			FragmentManager fragmentManager = getSupportFragmentManager();
			// begins a new fragment transaction
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			if (messageModels == null)
			{
				throw new IllegalArgumentException("You must pass message models.");
			}

			Bundle bundle = new Bundle();
			bundle.putParcelableArrayList("InboxImageGridFragment.messageModels", messageModels);

			Fragment fragment = new InboxImageGridFragment();
			fragment.setArguments(bundle);
			transaction.add(R.id.fragment_container, fragment, "InboxImageGridFragment");
			transaction.commit();
		}
	}
}
