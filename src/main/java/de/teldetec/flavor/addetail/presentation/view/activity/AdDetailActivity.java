package de.teldetec.flavor.addetail.presentation.view.activity;

import android.os.Bundle;

import de.teldetec.kleinanzeigen.addetail.presentation.view.activity.AbstractAdDetailActivity;

/**
 * Adds no behaviour beyond AbstractAdDetailActivity.
 */
public class AdDetailActivity extends AbstractAdDetailActivity {
    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
