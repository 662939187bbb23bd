/*
 * Text or number entry element built on a text input layout. numberType INT limits the keyboard to
 * digits, FLT allows digits plus the locale's decimal separator, and any other value leaves plain
 * text entry. For FLT, getValue and setValue convert between the locale-formatted text the user
 * sees and a plain numeric string. A MaxLengthWatcher trims input past maxlength.
 */
package app.elvotec;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.LayoutInflater;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.advertise.presentation.view.elvotec.CustomTextInputLayout;
import de.teldetec.kleinanzeigen.advertise.presentation.view.elvotec.ElvoTecView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;

public final class ElvoTecTextInput extends CustomTextInputLayout implements ElvoTecElement {

    public int type;
    public ElvoTecView elvoTec;
    public final String numberType;
    public final EditText editText;

    public ElvoTecTextInput(final FragmentActivity context, final String numberType, final Integer maxlength, final String hint, final boolean showAsHint) {
        super(context);
        this.numberType = numberType;

        ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.elvotec_textinput_edittext, this, true);
        // With showAsHint the hint is set on the EditText itself and the layout gets no label.
        if (showAsHint) {
            setHint(null);
            getEditText().setHint(hint);
        } else {
            setHint(hint);
        }
        editText = getEditText();

        if (numberType.equals("INT")) {
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if (numberType.equals("FLT")) {
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            // For example, a locale whose separator is a comma accepts the ten digits and the
            // comma.
            editText.setKeyListener(DigitsKeyListener.getInstance("0123456789" + DecimalFormatSymbols.getInstance().getDecimalSeparator()));
        }

        // A null maxlength still adds the watcher, but the watcher then never trims.
        editText.addTextChangedListener(new MaxLengthWatcher(maxlength));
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
        final String value = editText.getText().toString();

        // Empty text returns null, as the date and dropdown elements do when they hold no value.
        if (TextUtils.isEmpty(value)) {
            return null;
        }

        if (numberType.equals("FLT")) {
            try {
                final DecimalFormat numberFormat = new DecimalFormat();
                // Parsing uses the default locale, so with a comma separator 3,5 becomes the
                // number 3.5 and returns 3.5; an unparsable text falls through and is returned as
                // typed.
                final Number number = numberFormat.parse(value);
                return number.toString();
            } catch (final ParseException e) {
                e.printStackTrace();
            }
        }

        return value;
    }

    @Override
    public void setValue(final String value) {
        // A null or empty value keeps the current text.
        if (TextUtils.isEmpty(value)) {
            return;
        }

        String newValue = value;

        if (numberType.equals("FLT")) {
            try {
                // Float.valueOf expects a dot decimal point: 2.0 is shown as 2, 2.34 as 2.3 with
                // the locale's separator, and a non-number is shown as given.
                final float floatValue = Float.valueOf(value);
                final int intValue = (int) floatValue;
                if (intValue == floatValue) {
                    newValue = String.valueOf(intValue);
                } else {
                    newValue = new DecimalFormat("0.0").format(floatValue);
                }
            } catch (final NumberFormatException e) {
                e.printStackTrace();
            }
        }

        setHintAnimationEnabled(false);
        editText.setText(newValue);
        setHintAnimationEnabled(true);
    }

    @Override
    public void setEmptyError() {
        editText.setError("");
    }
}
