/*
 * A labelled checkbox that joins the ElvoTec form as a StructData. It keeps the owning ElvoTecView
 * and an int type for the form, reports its label text as its value, and ignores incoming values
 * and error marking.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.view.elvotec;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;

import de.teldetec.kleinanzeigen.util.TeldetecHelper;

public class Checkbox extends AppCompatCheckBox implements StructData {

    private ElvoTecView parent;
    private int type;

    public Checkbox(Context ctx, @NonNull String label) {
        super(ctx);

        setText(label);
        setTextColor(Color.BLACK);

        // The negative 6dp left margin pulls the box left of the parent's content edge. These are
        // LinearLayout params, so they only take effect when the parent is a LinearLayout.
        int leftMargin = TeldetecHelper.dpToPixel(-6f);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(leftMargin, 0, 0, 0);
        setLayoutParams(params);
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
        return getText().toString();
    }

    /**
     * Incoming values are discarded, so the checked state is never set from a stored value.
     */
    @Override
    public void setValue(String value) {

    }

    @Override
    public void setError() {

    }
}
