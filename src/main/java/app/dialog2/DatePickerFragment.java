/*
 * Builds a day/month/year wheel dialog whose starting date and visible wheels come from the
 * arguments read in onCreate, falling back to today. Listeners on the month and year wheels keep
 * the day wheel's maximum in step with the selection. OK passes year, zero-based month and day to
 * dateSetListener, which the caller must assign before OK is tapped.
 */
package app.dialog2;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import de.teldetec.kleinanzeigen.R;

import java.util.Calendar;

/**
 * Date picker dialog with separate day, month and year wheels.
 * The first year entry ("---") stands for "no year" and is reported as 1904.
 */
public class DatePickerFragment extends DialogFragment {
    public static final int DEFAULT = 0;

    public int maxDay = 31;
    /**
     * Captured when the fragment is constructed; it supplies today's month, day and year wherever
     * an argument is -1.
     */
    public final Calendar calendar = Calendar.getInstance();
    /**
     * -1 means "not given". When arguments are attached, onCreate overwrites all four fields from
     * them, so values set directly on the fields only last if there are no arguments.
     */
    public int dayValue    = -1;
    public int monthValue  = -1;
    public int yearValue   = -1;
    /**
     * Visibility mask for the wheels; -1 leaves all three wheels visible.
     */
    public int componentsValue = -1;
    public DatePickerDialog.OnDateSetListener dateSetListener;

    public NumberPicker dayPicker;
    public NumberPicker monthPicker;
    public NumberPicker yearPicker;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.date_picker, null);

        monthPicker = (android.widget.NumberPicker) dialogView.findViewById(R.id.picker_month);
        yearPicker = (android.widget.NumberPicker) dialogView.findViewById(R.id.picker_year);
        dayPicker = (android.widget.NumberPicker) dialogView.findViewById(R.id.picker_day);

        // Months are zero-based: 0 = Jan, 11 = Dec.
        monthPicker.setMinValue(0);
        monthPicker.setMaxValue(11);
        if (monthValue != -1) {
            monthPicker.setValue(monthValue);
        } else {
            monthPicker.setValue(calendar.get(Calendar.MONTH));
        }
        monthPicker.setDisplayedValues(new String[] {"Jan","Feb","M\u00e4rz","Apr","Mai","Juni","Juli","Aug","Sep","Oct","Nov","Dez"});

        dayPicker.setMinValue(1);
        // The month wheel must already hold its value here. Example: month 1 with year 2023 gives
        // 28 days, and with 2024 gives 29.
        maxDay = daysInMonth(monthPicker.getValue(), yearValue != -1 ? yearValue : calendar.get(Calendar.YEAR));
        dayPicker.setMaxValue(maxDay);
        if (dayValue != -1) {
            dayPicker.setValue(dayValue);
        } else {
            dayPicker.setValue(calendar.get(Calendar.DAY_OF_MONTH));
        }



        // Sets the day cap from the month alone, with no year lookup: 31 or 30 days, or 28 for
        // February, whatever year is selected.
        monthPicker.setOnValueChangedListener(new android.widget.NumberPicker.OnValueChangeListener() {
            @Override
            public final void onValueChange(android.widget.NumberPicker def, int oldValue, int newValue) {
                switch (newValue) {
                    case 0: // Jan
                    case 2: // Mar
                    case 4: // May
                    case 6: // July
                    case 7: // Aug
                    case 9: // Oct
                    case 11: // Dec
                        maxDay = 31;
                        dayPicker.setMaxValue(31);
                        break;
                    case 1: // Feb
                        maxDay = 28;
                        dayPicker.setMaxValue(28);
                        break;
                    default: // April, June, Sept, November
                        maxDay = 30;
                        dayPicker.setMaxValue(30);
                }
            }
        });

        int currentYear = calendar.get(Calendar.YEAR);
        int minYear = 1701;
        // Counts the years from minYear through currentYear inclusive. For 2024 this is 2024 -
        // 1700 = 324 wheel entries, one for each value from 1701 to 2024.
        int diff = currentYear - (minYear - 1);

        String[] years = new String[diff];
        // the first entry is a placeholder for "no year"
        int year = minYear;
        // Entry i labels year minYear + i, so index 0 (1701) shows "---" and index 1 shows "
        // 1702". After the loop, year is currentYear + 1.
        for (int i=0; i < diff; ++i) {
            if (i ==0) {
                years[0] = "---";
            } else {
                years[i] = " " + year;
            }
            year++;
        }
        yearPicker.setMinValue(minYear);
        yearPicker.setMaxValue(currentYear);
        // The label array length, diff, equals max - min + 1, so there is one label for each wheel
        // value.
        yearPicker.setDisplayedValues(years);
        // With wrapping off, scrolling past the current year does not jump back to "---".
        yearPicker.setWrapSelectorWheel(false);
        if (yearValue != -1) {
            yearPicker.setValue(yearValue);
        } else {
            // year - 1 equals currentYear after the loop, so the wheel defaults to this year.
            yearPicker.setValue(year-1);
        }


        yearPicker.setOnValueChangedListener(new android.widget.NumberPicker.OnValueChangeListener() {
            @Override
            public final void onValueChange(android.widget.NumberPicker def, int oldValue, int newValue) {
                // Exceptions are only printed, and the day maximum then keeps its previous value.
                try {
                    int value = def.getValue();
                    Calendar c = Calendar.getInstance();
                    c.set(Calendar.YEAR, value);

                    // Sets the day maximum for the selected month in this year; "---" is reported
                    // as 1904, a leap year.
                    maxDay = daysInMonth(monthPicker.getValue(), value == minYear ? 1904 : value);
                    dayPicker.setMaxValue(maxDay);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // bit mask: 1 = day, 2 = month, 4 = year
        if (componentsValue!= -1) {
            dayPicker.setVisibility(View.GONE);
            monthPicker.setVisibility(View.GONE);
            yearPicker.setVisibility(View.GONE);
            if ((componentsValue & 1)==1) {
                dayPicker.setVisibility(View.VISIBLE);
            }
            if ((componentsValue & 2)==2) {
                monthPicker.setVisibility(View.VISIBLE);
            }
            if ((componentsValue & 4)==4) {
                yearPicker.setVisibility(View.VISIBLE);
            }
        }

        builder.setView(dialogView);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int i) {
                // Example: with "---" selected the value is 1701, which is sent as 1904. The month
                // stays zero-based, so March arrives as 2.
                int year = yearPicker.getValue();
                if (year == minYear)
                    year = 1904;
                // The DatePicker argument is null, so the listener can use only the three numbers.
                dateSetListener.onDateSet(null, year, monthPicker.getValue(), dayPicker.getValue());
            }
        });

        builder.setNegativeButton("Abbrechen", new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int i) {
                getDialog().cancel();
            }
        });
        AlertDialog dialog = builder.create();

        return dialog;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle b = getArguments();
        if (b != null) {
            dayValue = b.getInt("dayValue", -1);
            monthValue = b.getInt("monthValue", -1);
            yearValue = b.getInt("yearValue", -1);
            componentsValue = b.getInt("componentsValue", -1);
        }
    }

    /**
     * A cleared Calendar set to the first of the month makes getActualMaximum reflect that month
     * and year. Example: (1, 1904) gives 29 and (1, 1901) gives 28; month is zero-based like
     * Calendar.MONTH.
     */
    private int daysInMonth(int month, int year) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

}
