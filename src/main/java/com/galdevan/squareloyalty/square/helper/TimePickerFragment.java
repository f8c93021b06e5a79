/*
 * Opens a TimePickerDialog at the hour and minute given to newInstance. The year, month and day
 * pass through the arguments untouched, so onTimeSet can hand the listener a full date and time.
 * The listener is a plain field, so each instance must get setAdvanceListener before picks reach
 * anyone.
 */
package com.galdevan.squareloyalty.square.helper;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.widget.TimePicker;

import androidx.fragment.app.DialogFragment;

/**
 * A time picker dialog for a day already picked. The listener hears that day together with the
 * picked hour and minute.
 */
public class TimePickerFragment extends DialogFragment implements TimePickerDialog.OnTimeSetListener {

    public interface AdvanceTimePickerFragmentListener {
        void onDateSet(int year, int month, int day, int hourOfDay, int minute);
    }

    private AdvanceTimePickerFragmentListener mAdvanceListener;

    /**
     * hourOfDay runs from 0 to 23; the day values come back exactly as they were passed.
     */
    public static TimePickerFragment newInstance(int year, int month, int day, int hourOfDay, int minute) {
        Bundle args = new Bundle();
        args.putInt("year", year);
        args.putInt("month", month);
        args.putInt("day", day);
        args.putInt("hourOfDay", hourOfDay);
        args.putInt("minute", minute);
        TimePickerFragment fragment = new TimePickerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setAdvanceListener(AdvanceTimePickerFragmentListener listener) {
        mAdvanceListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        // The clock style follows the device's 24-hour setting.
        return new TimePickerDialog(requireContext(), this, args.getInt("hourOfDay"), args.getInt("minute"),
                DateFormat.is24HourFormat(requireContext()));
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // With no listener the picked time is dropped.
        if (mAdvanceListener != null) {
            Bundle args = requireArguments();
            mAdvanceListener.onDateSet(args.getInt("year"), args.getInt("month"), args.getInt("day"), hourOfDay, minute);
        }
    }
}
