package de.teldetec.kleinanzeigen.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import de.teldetec.kleinanzeigen.R;

import app.advertise.listeners.ActivityClickListener;
import app.advertise.ui.ClickActionListener;
import app.core.ComponentHolder;
import app.tracking2.AnalyticsTracker;
import app.ui.listeners2.AboutTeldetecClickListener;

import toolbars.ToolbarHelper;

import loginflow.ClickListener;

/**
 * Static screen of legal links. What each click does is decided by the listener object each view
 * is given.
 */
public class AboutTeldetecActivity
        extends AppCompatActivity {

    public static final int defaultCode = 0;

    @BindView
    View buttonDataProtection;

    @BindView
    View buttonOpenSource;

    @BindView
    View buttonTerms;

    @BindView
    Toolbar toolbar;

    public AnalyticsTracker tracker;

    public Unbinder unbinder;

    @Override
    public final void onCreate(
            final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        tracker = ComponentHolder.instance.component.trackerProvider.get();

        setContentView(R.layout.activity_about);

        // Binding has to follow setContentView because the views are looked up in the inflated
        // layout. The Unbinder is kept so onDestroy can release them.
        unbinder = ButterKnife.bind(this);

        toolbar.setTitle(R.string.title_legal);
        ToolbarHelper.setupToolbar(
                toolbar, R.drawable.ic_navigation_back);
        toolbar.setNavigationOnClickListener(new ClickActionListener(
                4, this));

        tracker.trackScreen(
                this, "Legal Information");

        buttonTerms.setOnClickListener(new ActivityClickListener(
                this, 1));
        buttonDataProtection.setOnClickListener(new AboutTeldetecClickListener(
                this));
        buttonOpenSource.setOnClickListener(new ClickListener(
                5, this));
    }

    @Override
    public final void onDestroy() {
        // Clears the bound view fields before the activity is torn down. A second unbind would
        // throw, so it runs only here.
        unbinder.unbind();

        super.onDestroy();
    }
}
