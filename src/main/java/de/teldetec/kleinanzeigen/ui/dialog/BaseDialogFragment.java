/*
 * Base for dialog fragments that need preferences, the JSON API and mivevel; its onCreate has the
 * component from ComponentInstance fill those protected fields.
 */
package de.teldetec.kleinanzeigen.ui.dialog;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import de.teldetec.kleinanzeigen.ComponentInstance;
import de.teldetec.kleinanzeigen.data.PreferenceHelper;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import de.teldetec.kleinanzeigen.libs.Mivevel;

import javax.inject.Inject;

/**
 * prefHelper, jsonApi and mivevel are set in onCreate, not in the constructor.
 */
public class BaseDialogFragment extends DialogFragment {

    @Inject
    protected PreferenceHelper prefHelper;
    @Inject
    protected TeldetecJsonApi jsonApi;
    @Inject
    protected Mivevel mivevel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate and before the fragment builds its dialog, so subclasses can
        // use the fields in onCreateDialog or after calling super.onCreate.
        ComponentInstance.getComponent().inject(this);
    }
}
