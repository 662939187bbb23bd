package de.teldetec.kleinanzeigen.advertise.presentation.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import butterknife.Unbinder;

import de.teldetec.kleinanzeigen.R;

/**
 * Binds the fragment's view fields by id and routes clicks on the continue button to
 * onClickContinue.
 */
public class AdvertiseEditorFragment_ViewBinding implements Unbinder {
    public AdvertiseEditorFragment target;

    public View continueButton;

    public AdvertiseEditorFragment_ViewBinding(final AdvertiseEditorFragment target, View source) {
        this.target = target;

        View view;
        view = o2.c_2.b(R.id.act_advertise_editor_scrollview, source, "field 'scrollView'");
        target.scrollView = o2.c_2.a(view, R.id.act_advertise_editor_scrollview, "field 'scrollView'", ScrollView.class);
        view = o2.c_2.b(R.id.act_advertise_editor_layout, source, "field 'llEditorLayout'");
        target.llEditorLayout = o2.c_2.a(view, R.id.act_advertise_editor_layout, "field 'llEditorLayout'", LinearLayout.class);
        view = o2.c_2.b(R.id.act_advertise_editor_description_layout, source, "field 'llDescription'");
        target.llDescription = o2.c_2.a(view, R.id.act_advertise_editor_description_layout, "field 'llDescription'", LinearLayout.class);
        view = o2.c_2.b(R.id.act_advertise_editor_description_text, source, "field 'etDescription'");
        target.etDescription = o2.c_2.a(view, R.id.act_advertise_editor_description_text, "field 'etDescription'", EditText.class);
        view = o2.c_2.b(R.id.act_advertise_editor_structblocks_layout, source, "field 'llBlocks'");
        target.llBlocks = o2.c_2.a(view, R.id.act_advertise_editor_structblocks_layout, "field 'llBlocks'", LinearLayout.class);
        view = o2.c_2.b(R.id.act_advertise_editor_progressbar, source, "field 'progressBar'");
        target.progressBar = o2.c_2.a(view, R.id.act_advertise_editor_progressbar, "field 'progressBar'", ProgressBar.class);
        // The continue view is bound as a field and also given a click listener, so it is kept to
        // remove that listener on unbind.
        view = o2.c_2.b(R.id.act_advertise_editor_btn_continue, source, "field 'btnContinue' and method 'onClickContinue'");
        target.btnContinue = o2.c_2.a(view, R.id.act_advertise_editor_btn_continue, "field 'btnContinue'", Button.class);
        continueButton = view;
        view.setOnClickListener(new ContinueClickListener(target));
    }

    @Override
    public void unbind() {
        AdvertiseEditorFragment target = this.target;
        // A second unbind throws, since target is cleared on the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.scrollView = null;
        target.llEditorLayout = null;
        target.llDescription = null;
        target.etDescription = null;
        target.llBlocks = null;
        target.progressBar = null;
        target.btnContinue = null;

        // Removing the listener stops the button from keeping the fragment reachable.
        continueButton.setOnClickListener(null);
        continueButton = null;
    }
}
