/*
 * Builds a DatePickerDialog from what newInstance put in the arguments, so the start day and the
 * limits survive the fragment being recreated. It then forwards the dialog's pick or cancel to the
 * listener. The listener is only a field set by setListener and is not part of the arguments, so
 * each instance needs its own setListener call before events reach anyone.
 */
package com.galdevan.squareloyalty.square.helper;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;

/**
 * A date picker dialog that opens on the given day and can keep past or future days from being
 * picked. The listener hears the picked date, or that the dialog was cancelled.
 */
public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    public interface DatePickerFragmentListener {
        void onDateSet(int year, int month, int day);

        void onCancel();
    }

    private DatePickerFragmentListener mListener;

    /**
     * month is zero-based, as DatePickerDialog takes it: 0 is January and 11 is December.
     */
    public static DatePickerFragment newInstance(int year, int month, int day, boolean disablePastDays, boolean disableFutureDays) {
        Bundle args = new Bundle();
        args.putInt("year", year);
        args.putInt("month", month);
        args.putInt("day", day);
        args.putBoolean("disablePastDays", disablePastDays);
        args.putBoolean("disableFutureDays", disableFutureDays);
        DatePickerFragment fragment = new DatePickerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setListener(DatePickerFragmentListener listener) {
        mListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        DatePickerDialog dialog = new DatePickerDialog(requireContext(), this,
                args.getInt("year"), args.getInt("month"), args.getInt("day"));
        if (args.getBoolean("disablePastDays")) {
            // The lower bound is a second before the current time, so days before today cannot be
            // picked.
            dialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        }
        if (args.getBoolean("disableFutureDays")) {
            // With both flags set, only today is left to pick.
            dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        }
        return dialog;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        if (mListener != null) {
            mListener.onDateSet(year, month, day);
        }
    }

    /**
     * Runs only when the dialog is cancelled, for example by the back key; a confirmed pick goes
     * through onDateSet instead.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (mListener != null) {
            mListener.onCancel();
        }
    }
}
