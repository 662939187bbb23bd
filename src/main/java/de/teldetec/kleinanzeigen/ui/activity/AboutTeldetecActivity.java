/*
 * Shows the legal information screen: a toolbar whose back icon closes the activity, and three
 * buttons that open the terms in CommonWebViewActivity, the data protection page through
 * AboutTeldetecClickListener, and OpenSourceActivity. ButterKnife binds the views in onCreate and
 * releases them in onDestroy.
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

import de.teldetec.kleinanzeigen.R;

import app.ui.listeners2.AboutTeldetecClickListener;

import de.teldetec.flavor.analytics.Analytics;
import de.teldetec.kleinanzeigen.ComponentInstance;
import de.teldetec.kleinanzeigen.util.ui.ToolbarHelper;

import javax.inject.Inject;


public class AboutTeldetecActivity
        extends AppCompatActivity {

    public static final int defaultCode = 0;

    @BindView(R.id.feedback_info_button_data_protection)
    View buttonDataProtection;

    @BindView(R.id.feedback_info_button_open_source)
    View buttonOpenSource;

    @BindView(R.id.feedback_info_button_terms)
    View buttonTerms;

    @BindView(R.id.full_screen_toolbar)
    Toolbar toolbar;

    @Inject
    Analytics analytics;

    public Unbinder unbinder;

    @Override
    public final void onCreate(
            final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must run before analytics is used further down.
        ComponentInstance.getComponent().inject(this);

        setContentView(R.layout.activity_about);

        // The returned Unbinder is kept so onDestroy can clear the view fields. Binding has to
        // follow setContentView because the views are looked up in the inflated layout.
        unbinder = ButterKnife.bind(this);

        toolbar.setTitle(R.string.title_legal);
        ToolbarHelper.setNavigationIcon(
                toolbar, R.drawable.ic_navigation_back);
        toolbar.setNavigationOnClickListener(v -> finish());

        analytics.trackScreen(
                this, "Legal Information");

        // CommonWebViewActivity reads the terms flag under exactly this key.
        buttonTerms.setOnClickListener(v -> startActivity(new Intent(this, CommonWebViewActivity.class)
                .putExtra("CommonWebViewActivity.terms", true)));
        buttonDataProtection.setOnClickListener(new AboutTeldetecClickListener(
                this));
        buttonOpenSource.setOnClickListener(v -> startActivity(new Intent(this, OpenSourceActivity.class)));
    }

    @Override
    public final void onDestroy() {
        // Unbinding nulls the bound view fields before the activity is torn down; calling it a
        // second time would throw IllegalStateException.
        unbinder.unbind();

        super.onDestroy();
    }
}
