/*
 * Fixed text label that joins the form as an element: it shows the constructor's text in black at
 * full width, shifted left by a negative margin of 6 dp. getValue returns the current text, while
 * setValue and setEmptyError do nothing, so the text changes only through the view's own setters.
 */
package app.elvotec;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import de.teldetec.kleinanzeigen.advertise.presentation.view.elvotec.ElvoTecView;

import app.util.AppUtils;

import m.e_2;

public final class ElvoTecLabel extends e_2 implements ElvoTecElement {

    public int type;
    public ElvoTecView elvoTec;

    public ElvoTecLabel(final FragmentActivity context, final String value) {
        super(context, null);

        setText(value);
        setTextColor(Color.BLACK);

        // A negative margin pulls the label 6 dp left of where its parent would start it.
        final int margin = AppUtils.dpToPx(-6.0F);

        final ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(margin, 0, 0, 0);
        setLayoutParams(params);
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

    }

    @Override
    public void setEmptyError() {
    }
}
