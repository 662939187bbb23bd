/*
 * A text field for the ElvoTec form whose handling depends on a data type string. "INT" allows
 * digits only, and "FLT" allows digits plus the default locale's decimal separator. For "FLT",
 * values are converted between that locale's form and a dot-separated value; any other type is
 * plain text. An optional maxLength trims longer input after each change.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.view.elvotec;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.LayoutInflater;
import android.widget.EditText;

import de.teldetec.kleinanzeigen.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;

public class TextInput extends CustomTextInputLayout implements StructData {

    private ElvoTecView parent;
    private int type;

    private EditText editText;
    private String dataType;

    public TextInput(Context ctx, String dataType, Integer maxLength, String hint, boolean hintInField) {
        super(ctx);

        this.dataType = dataType;

        LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.elvotec_textinput_edittext, this, true);

        // With hintInField, the layout's floating hint is cleared and the hint is shown inside the
        // edit text instead.
        if (hintInField) {
            setHint(null);
            getEditText().setHint(hint);
        } else {
            setHint(hint);
        }
        this.editText = getEditText();

        if (dataType.equals("INT")) {
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        else if (dataType.equals("FLT")) {
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);

            // The separator comes from the default locale, the same one the DecimalFormat in
            // getValue parses with, for example ',' in a German locale.
            char decimalSeparatorChar = DecimalFormatSymbols.getInstance().getDecimalSeparator();
            DigitsKeyListener keyListener = DigitsKeyListener.getInstance("0123456789" + decimalSeparatorChar);

            editText.setKeyListener(keyListener);
        }

        this.editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Deleting text here triggers the watcher again, but by then the length is within
                // the limit and nothing more happens. For example, with maxLength 5, pasting
                // "abcdefg" leaves "abcde". A null maxLength means no limit.
                if (maxLength != null) {
                    if (editable.length() > maxLength) {
                        editable.delete(maxLength, editable.length());
                    }
                }
            }
        });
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

        String value =  editText.getText().toString();

        if (TextUtils.isEmpty(value)) {
            return null;
        }

        // The locale form is parsed back into a number. For example, "3,5" in a German locale
        // becomes "3.5" and "4,0" becomes "4", because DecimalFormat returns a Long for whole
        // values. If parsing fails, the raw text is returned.
        if (dataType.equals("FLT")) {

            try {
                DecimalFormat format = new DecimalFormat();
                value = format.parse(value).toString();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        return value;
    }

    @Override
    public void setValue(String value) {

        // A null or empty value leaves the current text untouched rather than clearing it.
        if (TextUtils.isEmpty(value)) {
            return;
        }

        if (dataType.equals("FLT")) {

            try {
                float number = Float.valueOf(value);
                DecimalFormat format;
                // Whole numbers lose their fraction, so "3.0" shows as "3". Other values are
                // formatted with one decimal in the default locale, so "2.5" shows as "2,5" in
                // German and further decimals are rounded away. An unparsable value is shown as
                // given.
                int numberInt = (int) number;
                if (numberInt == number) {
                    value = String.valueOf(numberInt);
                } else {
                    format = new DecimalFormat("0.0");
                    value = format.format(number);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        setHintAnimationEnabled(false);
        editText.setText(value);
        setHintAnimationEnabled(true);
    }

    @Override
    public void setError() {
        editText.setError("");
    }
}
