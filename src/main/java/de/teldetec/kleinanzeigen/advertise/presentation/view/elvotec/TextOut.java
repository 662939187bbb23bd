/*
 * A plain text label in the ElvoTec form. Its value is its displayed text, set at construction in
 * the ElvoTecEntryValue style and replaceable through setValue, and it has no error state.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.view.elvotec;

import android.content.Context;

import androidx.appcompat.widget.AppCompatTextView;

import de.teldetec.kleinanzeigen.R;

public class TextOut extends AppCompatTextView implements StructData {

    private ElvoTecView parent;
    private int type;

    public TextOut(Context ctx, String value) {
        super(ctx);

        setTextAppearance(ctx, R.style.ElvoTecEntryValue);
        setText(value);
    }

    // StructData

    @Override
    public void setElvoTec(ElvoTecView struct) {
        this.parent = struct;
    }

    @Override
    public ElvoTecView getElvoTec() {
        return this.parent;
    }

    @Override
    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int getType() {
        return this.type;
    }

    @Override
    public String getValue() {
        // Returns an empty string rather than null when no text is set, since TextView stores null
        // text as empty.
        return getText().toString();
    }

    @Override
    public void setValue(String value) {

        setText(value);
    }

    @Override
    public void setError() {

    }
}
