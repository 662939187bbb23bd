/*
 * A date field for the ElvoTec form that opens a date picker when tapped or focused. The picker
 * shows only the day, month and year parts present in the given pattern. The picked date is kept
 * in date, shown in a fixed day/month/year display pattern, and returned by getValue in the given
 * pattern; setValue parses a string in that same pattern. The shared calendar seeds the picker and
 * collects the picked fields, and the constructor builds both formats before any of this can run.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.view.elvotec;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.ui.dialog.CustomDatePickerDialog;
import de.teldetec.kleinanzeigen.util.TeldetecHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

public class DateInput extends CustomTextInputLayout implements StructData, View.OnFocusChangeListener, View.OnClickListener, DatePickerDialog.OnDateSetListener {
    private ElvoTecView parent;
    private int type;

    private EditText editText;
    private Calendar calendar;
    /**
     * Null until a date is picked or parsed; while it is null, getValue returns null and the text
     * is left unchanged.
     */
    private Date date;

    // value format and display format
    private SimpleDateFormat df;
    private SimpleDateFormat dfDisplay;


    public DateInput(Context ctx, String dateFormat) {
        super(ctx);

        LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.elvotec_dateinput_edittext, this, true);

        this.editText = getEditText();
        this.editText.setOnClickListener(this);
        this.editText.setOnFocusChangeListener(this);
        // Starts at the current moment, so the picker opens on today until a date is set.
        this.calendar = Calendar.getInstance();

        // init date formats
        initDateFormats(dateFormat);
    }

    private void initDateFormats(String dateFormat) {

        String newDateFormat = fixDateFormat(dateFormat);

        // init display date format
        List<Integer> dateFormatComponentPositions = new ArrayList<>();
        // Components are collected in the fixed order day, month, year, whatever their order in
        // the pattern. For example, "yyyy-MM-dd" gives the display pattern "dd/MM/yyyy" and
        // "MM.yy" gives "MM/yyyy". A pattern without d, M or y gives an empty display pattern, so
        // dates then show as empty text.
        if (newDateFormat.contains("d")) {
            dateFormatComponentPositions.add(Calendar.DATE);
        }
        if (newDateFormat.contains("M")) {
            dateFormatComponentPositions.add(Calendar.MONTH);
        }
        if (newDateFormat.contains("y")) {
            dateFormatComponentPositions.add(Calendar.YEAR);
        }

        String displayDateFormat = "";
        for (int dateFormatItem : dateFormatComponentPositions) {

            String displayDateFormatComponent = null;
            switch (dateFormatItem) {
                case Calendar.DATE: {
                    displayDateFormatComponent = "dd";
                    break;
                }
                case Calendar.MONTH: {
                    displayDateFormatComponent = "MM";
                    break;
                }
                case Calendar.YEAR: {
                    displayDateFormatComponent = "yyyy";
                    break;
                }
            }

            if (displayDateFormatComponent != null) {
                if (!TextUtils.isEmpty(displayDateFormat)) {
                    displayDateFormat += "/";
                }
                displayDateFormat += displayDateFormatComponent;
            }
        }

        this.df = new SimpleDateFormat(newDateFormat, Locale.getDefault());
        this.dfDisplay = new SimpleDateFormat(displayDateFormat, Locale.getDefault());
    }

    /**
     * In SimpleDateFormat, lowercase mm means minutes and MM means months. Every occurrence is
     * replaced, so "dd.mm.yyyy" becomes "dd.MM.yyyy".
     */
    private String fixDateFormat(String dateFormat) {
        return dateFormat.replace("mm", "MM");
    }

    private void showDatePicker() {

        String dateFormat = this.df.toPattern();

        // bit flags for the picker fields: 1 = day, 2 = month, 4 = year
        int visibleFields = 0;
        // Example: the pattern "MM.yyyy" gives 2 | 4 = 6, so the picker shows only month and year.
        // Day is assigned rather than or-ed because it is the first flag set.
        if (dateFormat.contains("d")) {
            visibleFields = 1;
        }
        if (dateFormat.contains("M")) {
            visibleFields |= 2;
        }
        if (dateFormat.contains("y")) {
            visibleFields |= 4;
        }

        // The picker starts at the stored date if there is one, otherwise at whatever the calendar
        // last held.
        if (this.date != null) {
            this.calendar.setTime(this.date);
        }

        CustomDatePickerDialog dialog = CustomDatePickerDialog.newInstance(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE), visibleFields);
        dialog.setListener(this);
        // The text field layout wraps the AppCompatActivity it was built with in its theme overlay,
        // so the activity is the base of its context.
        dialog.show(((AppCompatActivity) ((ContextWrapper) getContext()).getBaseContext()).getSupportFragmentManager(), "DatePicker");
    }

    private void updateUI() {
        if (this.date != null) {
            this.editText.setText(this.dfDisplay.format(date));
        }
    }

    // DatePickerDialog.OnDateSetListener

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {

        // All three fields are set before getTime computes the date, so an in-between combination
        // such as the old day 31 with a new month of February is never resolved. The calendar's
        // time of day is carried into the stored date.
        this.calendar.set(Calendar.YEAR, year);
        this.calendar.set(Calendar.MONTH, month);
        this.calendar.set(Calendar.DATE, day);

        this.date = calendar.getTime();
        updateUI();
    }

    // View.OnClickListener

    @Override
    public void onClick(View view) {
        showDatePicker();
    }

    // View.OnFocusChangeListener

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Only gaining focus opens the picker. The keyboard is hidden first because the field is
        // filled by the picker, not by typing.
        if (hasFocus) {
            TeldetecHelper.hideKeyboard(view);
            showDatePicker();
        }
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
        return this.date != null ? this.df.format(this.date) : null;
    }

    @Override
    public void setValue(String value) {
        // The hint animation is off while the text is filled in from code and is turned back on
        // afterwards.
        setHintAnimationEnabled(false);
        try {
            date = this.df.parse(value);
            updateUI();
        } catch (ParseException e) {
            // On a parse failure the error is only logged; the previous date and text stay.
            Timber.e(e, "Could not parse date string \"%s\" using date format \"%s\"", value, this.df.toPattern());
        }
        setHintAnimationEnabled(true);
    }

    @Override
    public void setError() {
        editText.setError("");
    }
}
