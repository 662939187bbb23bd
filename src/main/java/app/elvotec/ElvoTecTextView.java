/*
 * Plain text element that shows the constructor's value and lets the form read and replace it. Its
 * type and elvoTec are only stored for the caller, with no behaviour attached here.
 */
package app.elvotec;

import androidx.fragment.app.FragmentActivity;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.advertise.presentation.view.elvotec.ElvoTecView;

import m.i0_2;

/**
 * Display-only text element styled with ElvoTecEntryValue. Unlike ElvoTecLabel, setValue
 * replaces the shown text. setEmptyError does nothing, since the element takes no input to flag.
 */
public final class ElvoTecTextView extends i0_2 implements ElvoTecElement {

    public int type;
    public ElvoTecView elvoTec;

    public ElvoTecTextView(final FragmentActivity context, final String value) {
        super(context);

        // setValue keeps this appearance, since it only replaces the text.
        setTextAppearance(context, R.style.ElvoTecEntryValue);
        this.setText(value);
    }

    @Override
    public ElvoTecView getElvoTec() {
        return elvoTec;
    }

    @Override
    public void setElvoTec(final ElvoTecView elvoTec) {
        this.elvoTec = elvoTec;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public void setType(final int type) {
        this.type = type;
    }

    @Override
    public String getValue() {
        return this.getText().toString();
    }

    @Override
    public void setValue(final String value) {
        this.setText(value);
    }

    @Override
    public void setEmptyError() {
    }
}
