/*
 * Shows a dialog with three NumberPickers for day, month and year and reports the picked date
 * through a DatePickerDialog.OnDateSetListener. newInstance stores the start values, and
 * optionally a bitmask of visible pickers, in the fragment arguments; onCreate reads them back
 * with -1 meaning unset, and onCreateDialog falls back to today's month, day and year. Month and
 * year change listeners keep the day maximum in step through daysIn. The listener from setListener
 * is only read when OK is pressed, so it has to be set before then.
 */
package de.teldetec.kleinanzeigen.ui.dialog;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import de.teldetec.kleinanzeigen.R;

import java.util.Calendar;

import timber.log.Timber;

public class CustomDatePickerDialog extends DialogFragment {

    /**
     * Bit flags for the visibleComponents argument; they can be combined, e.g. DAY_COMPONENT |
     * MONTH_COMPONENT is 3.
     */
    public static final int DAY_COMPONENT = 1;
    public static final int MONTH_COMPONENT = 2;
    public static final int YEAR_COMPONENT = 4;

    private static final String DAY_KEY = "dayValue";
    private static final String MONTH_KEY = "monthValue";
    private static final String YEAR_KEY = "yearValue";
    private static final String COMPONENTS_KEY = "componentsValue";


    private DatePickerDialog.OnDateSetListener listener;

    private NumberPicker monthPicker;
    private NumberPicker yearPicker;
    private NumberPicker dayPicker;

    /**
     * Upper bound for dayPicker. It starts at 31 and follows the chosen month and year.
     */
    private int daysOfMonth = 31;
    private Calendar cal = Calendar.getInstance();

    /**
     * -1 is the unset marker for each argument, so a real value of -1 cannot be passed through.
     */
    int dayVal = -1;
    int monthVal = -1;
    int yearVal = -1;
    int componentsVal = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle b = getArguments();
        if (b != null) {
            dayVal = b.getInt(DAY_KEY, -1);
            monthVal = b.getInt(MONTH_KEY, -1);
            yearVal = b.getInt(YEAR_KEY, -1);
            componentsVal = b.getInt(COMPONENTS_KEY, -1);
        }
    }

    /**
     * Leaves out the components value, so componentsVal stays -1 and all three pickers keep their
     * layout visibility.
     */
    public static CustomDatePickerDialog newInstance(int year, int month, int day) {
        CustomDatePickerDialog customDatePickerDialog = new CustomDatePickerDialog();
        Bundle b = new Bundle();
        b.putInt(YEAR_KEY, year);
        b.putInt(MONTH_KEY, month);
        b.putInt(DAY_KEY, day);
        customDatePickerDialog.setArguments(b);
        return customDatePickerDialog;
    }

    public static CustomDatePickerDialog newInstance(int year, int month, int day, int visibleComponents) {
        CustomDatePickerDialog customDatePickerDialog = new CustomDatePickerDialog();
        Bundle b = new Bundle();
        b.putInt(YEAR_KEY, year);
        b.putInt(MONTH_KEY, month);
        b.putInt(DAY_KEY, day);
        b.putInt(COMPONENTS_KEY, visibleComponents);
        customDatePickerDialog.setArguments(b);
        return customDatePickerDialog;
    }

    public void setListener(DatePickerDialog.OnDateSetListener listener) {
        this.listener = listener;
    }



    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Get the layout inflater
        View v = getActivity().getLayoutInflater().inflate(R.layout.date_picker, null);

        monthPicker = (NumberPicker) v.findViewById(R.id.picker_month);
        yearPicker = (NumberPicker) v.findViewById(R.id.picker_year);
        dayPicker = (NumberPicker) v.findViewById(R.id.picker_day);

        // Init monthPicker
        monthPicker.setMinValue(0);
        monthPicker.setMaxValue(11);
        // Months are 0-based like Calendar.MONTH, so monthVal 0 is January and 11 is December.
        if (monthVal != -1) {
            monthPicker.setValue(monthVal);
        } else {
            monthPicker.setValue(cal.get(Calendar.MONTH));
        }
        monthPicker.setDisplayedValues(new String[]{"Jan", "Feb", "M\u00e4rz", "Apr", "Mai", "Juni", "Juli", "Aug", "Sep", "Oct", "Nov", "Dez"});

        // init dayPicker
        dayPicker.setMinValue(1);
        // The maximum is still 31 here, so any stored day is accepted; once the year is known the
        // maximum is narrowed and NumberPicker pulls a larger day down to it, e.g. day 31 in month
        // 3 ends up as 30.
        dayPicker.setMaxValue(daysOfMonth);
        if (dayVal != -1) {
            dayPicker.setValue(dayVal);
        } else {
            dayPicker.setValue(cal.get(Calendar.DAY_OF_MONTH));
        }

        // Only user changes fire this listener, after the dialog is built, so yearPicker already
        // has its range and value when it is read here.
        monthPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {

                // newVal is 0-based: 1 is February (28 or 29 days), while 3, 5, 8 and 10 fall to the
                // default of 30.
                switch (newVal) {
                    case 0:
                        daysOfMonth = 31;
                        dayPicker.setMaxValue(daysOfMonth);
                        break;
                    case 1:
                        daysOfMonth = daysIn(newVal, yearPicker.getValue());
                        dayPicker.setMaxValue(daysOfMonth);
                        break;
                    case 2:
                    case 4:
                    case 9:
                    case 11:
                    case 6:
                    case 7:
                        daysOfMonth = 31;
                        dayPicker.setMaxValue(daysOfMonth);
                        break;
                    default:
                        daysOfMonth = 30;
                        dayPicker.setMaxValue(daysOfMonth);
                        break;
                }
            }
        });

        // Year 1701 is shown as "---" and stands for an unspecified year
        int cYear = cal.get(Calendar.YEAR);
        // One label per year from 1701 to cYear: with cYear 1800, l is 100, index 0 shows "---"
        // for 1701 and index 1 shows " 1702", matching the picker range of 1701 to 1800.
        int l = cYear - 1700;
        String[] yearArr = new String[l];
        String yearAdd = "";
        for (int i = 0; i < l; i++) {
            if (i != 0) {
                yearAdd = " ";
                yearArr[i] = yearAdd + (i + 1701);
            } else {
                yearArr[i] = "---";
            }
        }
        Timber.i("onCreateDialog: %d", yearArr.length);
        yearPicker.setMinValue(1701);
        yearPicker.setMaxValue(cYear);
        yearPicker.setDisplayedValues(yearArr);
        // Without wrapping, scrolling past the current year does not jump back to the placeholder.
        yearPicker.setWrapSelectorWheel(false);

        if (yearVal != -1) {
            yearPicker.setValue(yearVal);
        } else {
            yearPicker.setValue(cYear);
        }
        // The initial maximum depends on both pickers, so it is computed only after month and year
        // have their values; e.g. month 1 with year 1904 gives 29.
        daysOfMonth = daysIn(monthPicker.getValue(), yearPicker.getValue());
        dayPicker.setMaxValue(daysOfMonth);

        // When the year changes, the day maximum follows the chosen month and year.
        yearPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                try {
                    daysOfMonth = daysIn(monthPicker.getValue(), picker.getValue());
                    dayPicker.setMaxValue(daysOfMonth);
                } catch (Exception exc) {
                    exc.printStackTrace();
                }
            }
        });

        // With a bitmask each picker is hidden first and shown again if its bit is set; e.g. 6
        // shows month and year and hides the day, and 0 hides all three.
        if (componentsVal != -1) {
            dayPicker.setVisibility(View.GONE);
            monthPicker.setVisibility(View.GONE);
            yearPicker.setVisibility(View.GONE);

            if ((componentsVal & 1) == 1) {
                dayPicker.setVisibility(View.VISIBLE);
            }
            if ((componentsVal & 2) == 2) {
                monthPicker.setVisibility(View.VISIBLE);
            }
            if ((componentsVal & 4) == 4) {
                yearPicker.setVisibility(View.VISIBLE);
            }
        }

        builder.setView(v)
                // Add action buttons
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        int selectedYear = yearPicker.getValue();


                        // The placeholder year is reported as 1904, the same year daysIn uses for
                        // it, so a chosen 29 February stays a valid date.
                        if (selectedYear == 1701) {
                            selectedYear = 1904;
                        }

                        // The DatePicker argument is null and the month is passed 0-based, as the
                        // picker holds it.
                        listener.onDateSet(null, selectedYear, monthPicker.getValue(), dayPicker.getValue());
                    }
                })
                .setNegativeButton("Abbrechen", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Cancels the dialog without calling the listener.
                        CustomDatePickerDialog.this.getDialog().cancel();
                    }
                });
        return builder.create();
    }

    /**
     * Sets only the year on a Calendar for the current time and checks whether that year has more
     * than 365 days, e.g. 1904 yields 366 and so true.
     */
    public static boolean isLeapYear(int year) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        return cal.getActualMaximum(Calendar.DAY_OF_YEAR) > 365;
    }

    private static int daysIn(int month, int year) {
        // month is 0-based: 1 is February, and 3, 5, 8 and 10 are the 30-day months April, June,
        // September and November.
        switch (month) {
            case 1:
                // The placeholder year 1701 is returned as 1904, a leap year.
                return isLeapYear(year == 1701 ? 1904 : year) ? 29 : 28;
            case 3:
            case 5:
            case 8:
            case 10:
                return 30;
            default:
                return 31;
        }
    }

}
