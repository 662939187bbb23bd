/*
 * Shows a user data menu with a toolbar and two buttons: one opens ContactActivity and the other
 * opens ChangePasswordActivity, and the toolbar's back icon finishes this screen. onCreate injects
 * analytics, sets the layout, binds the views, wires the listeners and then records a screen view.
 * onDestroy releases the view bindings.
 */
package de.teldetec.kleinanzeigen.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import de.teldetec.flavor.analytics.Analytics;
import de.teldetec.kleinanzeigen.ComponentInstance;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.util.ui.ToolbarHelper;

import javax.inject.Inject;

/**
 * Activity for showing user data menu.
 */
public class UserDataActivity extends AppCompatActivity {
	@BindView(R.id.full_screen_toolbar)
	Toolbar toolbar;

	@BindView(R.id.user_data_button_contact_information)
	View buttonContactInformation;

	@BindView(R.id.user_data_button_password)
	View buttonPassword;
	@Inject
	Analytics analytics;
	private Unbinder unbinder;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Injection has to happen before the trackScreen call at the end of onCreate, since
		// analytics is null until then.
		ComponentInstance.getComponent().inject(this);
		setContentView(R.layout.activity_user_data);
		// Binding comes after setContentView so the view lookups find the toolbar and both
		// buttons.
		unbinder = ButterKnife.bind(this);

		toolbar.setTitle(R.string.title_user_data);
		ToolbarHelper.setNavigationIcon(toolbar, R.drawable.ic_navigation_back);
		toolbar.setNavigationOnClickListener((view) -> finish());

		buttonContactInformation.setOnClickListener(view -> onClickOpenContactInformation());
		buttonPassword.setOnClickListener(view -> onClickOpenPassword());

		analytics.trackScreen(this, "Customer Data");
	}

	@Override
	protected void onDestroy() {
		unbinder.unbind();
		super.onDestroy();
	}

	public void onClickOpenContactInformation() {
		startActivity(new Intent(this, ContactActivity.class));
	}

	public void onClickOpenPassword() {
		startActivity(new Intent(this, ChangePasswordActivity.class));
	}

}
