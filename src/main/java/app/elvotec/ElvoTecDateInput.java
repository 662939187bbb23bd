/*
 * Date field on a text input layout whose EditText opens a date picker instead of taking typed
 * text. The constructor derives two formats from the hint: inputFormat, which getValue and
 * setValue use to exchange values with callers, and outputFormat, which shows the date in the
 * field. A tap or gaining focus calls showDatePicker, which hands the current date and the
 * pattern's components to a DatePickerFragment. onDateSet then writes the chosen day into the
 * shared calendar, stores it in date and refreshes the shown text.
 */
package app.elvotec;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.advertise.presentation.view.elvotec.CustomTextInputLayout;
import de.teldetec.kleinanzeigen.advertise.presentation.view.elvotec.ElvoTecView;

import app.util.AppUtils;
import app.dialog2.DatePickerFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class ElvoTecDateInput extends CustomTextInputLayout implements ElvoTecElement, View.OnFocusChangeListener, View.OnClickListener, DatePickerDialog.OnDateSetListener {

    public int type;
    public final EditText editText;
    public ElvoTecView elvoTec;
    public SimpleDateFormat inputFormat;
    public SimpleDateFormat outputFormat;
    /**
     * Null until setValue parses a value or the user picks a date; getValue returns null while it
     * is null.
     */
    public Date date;
    /**
     * Shared by showDatePicker, which seeds it from date, and onDateSet, which overwrites its
     * year, month and day; other fields keep whatever the calendar last held.
     */
    public final Calendar calendar;

    public ElvoTecDateInput(final FragmentActivity context, final String hint) {
        super(context);

        ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.elvotec_dateinput_edittext, this, true);

        // Form date input should use EditText to trigger the DatePicker.
        editText = getEditText();
        editText.setOnClickListener(this);
        editText.setOnFocusChangeListener(this);

        calendar = Calendar.getInstance();

        // Lowercase mm in the hint becomes MM so that SimpleDateFormat reads it as month, e.g.
        // dd.mm.yyyy becomes dd.MM.yyyy.
        final String inputPattern = hint.replace("mm", "MM");

	// Collect date components (in the given order) from input pattern.
        ArrayList<Integer> components = new ArrayList<>();

        // The checks run in a fixed order, day then month then year, whatever their order in the
        // pattern, so the display follows that order: yyyy-MM gives MONTH, YEAR and an output
        // pattern of MM/yyyy.
        if (inputPattern.contains("d")) components.add(Calendar.DATE);
        if (inputPattern.contains("M")) components.add(Calendar.MONTH);
        if (inputPattern.contains("y")) components.add(Calendar.YEAR);
        String outputPattern = "";

        for (Integer component: components) {
            String partOfOutputPattern = null;
            switch (component) {
                case Calendar.DATE:
                    partOfOutputPattern = "dd";
                    break;
                case Calendar.MONTH:
                    partOfOutputPattern = "MM";
                    break;
                case Calendar.YEAR:
                    partOfOutputPattern = "yyyy";
                    break;
                default:
                    break;
            }
            if (partOfOutputPattern != null) {
                // A slash goes only between parts, so dd.MM.yyyy yields dd/MM/yyyy.
                if (!TextUtils.isEmpty(outputPattern)) {
                    outputPattern += "/";
                }
                outputPattern += partOfOutputPattern;
            }
        }
        inputFormat = new SimpleDateFormat(inputPattern, Locale.getDefault());
        outputFormat = new SimpleDateFormat(outputPattern, Locale.getDefault());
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
        // Formatted with the hint-based input pattern rather than the slash display pattern, so
        // the result can be passed back into setValue.
        return date != null ? inputFormat.format(date) : null;
    }

    @Override
    public void setValue(final String value) {
        // Hint animation is off while the text is set and is turned back on afterwards, also when
        // parsing fails, since the exception is caught inside; an unparsable value leaves date and
        // the shown text as they were.
        this.setHintAnimationEnabled(false);
        try {
            this.date = inputFormat.parse(value);
            if (this.date != null) {
                this.editText.setText(outputFormat.format(date));
	    }
        } catch (ParseException e) {
            inputFormat.toPattern();
        }
        this.setHintAnimationEnabled(true);
    }

    @Override
    public void setEmptyError() {
        editText.setError("");
    }

    public final void showDatePicker() {
        String currentPattern = inputFormat.toPattern();

        // bit flags: 1 = day, 2 = month, 4 = year
        int components = currentPattern.contains("d") ? 1 : 0;

        if (currentPattern.contains("M")) {
            components |= 2;
        }
        if (currentPattern.contains("y")) {
            components |= 4;
        }

        final Calendar localCalendar = calendar;
        // Without a stored date the calendar keeps its current content, either the time it was
        // created or the last picked day.
        if (date != null) {
            localCalendar.setTime(date);
        }
        final int year = localCalendar.get(Calendar.YEAR);
        final int month = localCalendar.get(Calendar.MONTH);
        final int day = localCalendar.get(Calendar.DAY_OF_MONTH);

        DatePickerFragment newFragment = new DatePickerFragment();

        final Bundle newBundle = new Bundle();
        newBundle.putInt("yearValue", year);
        newBundle.putInt("monthValue", month);
        newBundle.putInt("dayValue", day);
        newBundle.putInt("componentsValue", components);
        newFragment.setArguments(newBundle);
        // The fragment reports the chosen date back through onDateSet on this view.
        newFragment.onDateSetListener = this;

        // Show the DatePickerDialog.
        newFragment.W(
                ((AppCompatActivity) (this.getContext())).getSupportFragmentManager(),
                "DatePicker");
    }

    @Override
    public void onFocusChange(final View v, final boolean hasFocus) {
        // Opening on focus as well as on click means the picker also appears when the field gains
        // focus without a tap.
        if (hasFocus) {
            AppUtils.hideKeyboard(v);
            showDatePicker();
        }

    }

    @Override
    public void onClick(final View v) {
        showDatePicker();
    }

    @Override
    public void onDateSet(final DatePicker datePicker, final int year, final int month, final int day) {
        final Calendar localCalendar = this.calendar;
//populate the selected date in the Calendar object
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        // Converting after all three fields are set gives the chosen day; month is zero-based as
        // in DatePicker and Calendar, e.g. 0 for January.
        date = localCalendar.getTime();
        if (date != null) {
            this.editText.setText(outputFormat.format(date));
        }

    }
}
