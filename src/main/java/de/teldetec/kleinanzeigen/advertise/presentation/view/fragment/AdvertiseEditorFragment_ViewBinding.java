/*
 * Connects AdvertiseEditorFragment's view fields to the views of an inflated layout and routes
 * clicks on the continue button to onClickContinue. unbind undoes all of this. The constructor
 * looks up each view by id and casts it to its field's type, and unbind clears the same fields and
 * removes the click listener. unbind may run only once per binding.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import butterknife.Unbinder;

import de.teldetec.kleinanzeigen.R;
import butterknife.internal.Utils;

public class AdvertiseEditorFragment_ViewBinding implements Unbinder {
    public AdvertiseEditorFragment target;

    public View continueButton;

    /**
     * Each view is looked up by id in source and cast to its field's type. A missing view or a
     * view of the wrong class stops binding with an exception that names the field.
     */
    public AdvertiseEditorFragment_ViewBinding(final AdvertiseEditorFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.act_advertise_editor_scrollview, "field 'scrollView'");
        target.scrollView = Utils.castView(view, R.id.act_advertise_editor_scrollview, "field 'scrollView'", ScrollView.class);
        view = Utils.findRequiredView(source, R.id.act_advertise_editor_layout, "field 'llEditorLayout'");
        target.llEditorLayout = Utils.castView(view, R.id.act_advertise_editor_layout, "field 'llEditorLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.act_advertise_editor_description_layout, "field 'llDescription'");
        target.llDescription = Utils.castView(view, R.id.act_advertise_editor_description_layout, "field 'llDescription'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.act_advertise_editor_description_text, "field 'etDescription'");
        target.etDescription = Utils.castView(view, R.id.act_advertise_editor_description_text, "field 'etDescription'", EditText.class);
        view = Utils.findRequiredView(source, R.id.act_advertise_editor_structblocks_layout, "field 'llBlocks'");
        target.llBlocks = Utils.castView(view, R.id.act_advertise_editor_structblocks_layout, "field 'llBlocks'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.act_advertise_editor_progressbar, "field 'progressBar'");
        target.progressBar = Utils.castView(view, R.id.act_advertise_editor_progressbar, "field 'progressBar'", ProgressBar.class);
        view = Utils.findRequiredView(source, R.id.act_advertise_editor_btn_continue, "field 'btnContinue' and method 'onClickContinue'");
        target.btnContinue = Utils.castView(view, R.id.act_advertise_editor_btn_continue, "field 'btnContinue'", Button.class);
        // Kept so that unbind can remove the click listener from the same view.
        continueButton = view;
        // Clicks on the continue button reach the fragment's onClickContinue through a
        // ContinueClickListener built with the target.
        view.setOnClickListener(new ContinueClickListener(target));
    }

    @Override
    public void unbind() {
        AdvertiseEditorFragment target = this.target;
        // A second unbind finds target null and throws, so a binding can be released only once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields drops the fragment's references to the destroyed view hierarchy.
        target.scrollView = null;
        target.llEditorLayout = null;
        target.llDescription = null;
        target.etDescription = null;
        target.llBlocks = null;
        target.progressBar = null;
        target.btnContinue = null;

        // Removing the listener cuts the link from the button back to the fragment.
        continueButton.setOnClickListener(null);
        continueButton = null;
    }
}
