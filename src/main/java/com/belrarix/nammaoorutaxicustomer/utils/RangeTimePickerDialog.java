package com.belrarix.nammaoorutaxicustomer.utils;

import android.app.TimePickerDialog;
import android.content.Context;

/**
 * The pickup-time picker of the ride-later sheet, opened at the earliest time that may be booked.
 */
public class RangeTimePickerDialog extends TimePickerDialog {

    public RangeTimePickerDialog(Context context, OnTimeSetListener callBack, int hourOfDay, int minute, boolean is24HourView) {
        super(context, callBack, hourOfDay, minute, is24HourView);
    }
}
