package com.belrarix.nammaoorutaxicustomer.fragments;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.belrarix.nammaoorutaxicustomer.listners.RideLaterBottomSheetListener;
import com.belrarix.nammaoorutaxicustomer.utils.TimeUtils;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.localcalltaxi.nammaoorutaxi.R;

import java.util.Calendar;

/**
 * Ride later: the customer picks the pickup date and time, and for a round trip (argument
 * "round") the drop time too; both go back in milliseconds through
 * {@link RideLaterBottomSheetListener}. The pickup must be at least 30 minutes ahead.
 */
public class RideLaterBottomSheetFragment extends BottomSheetDialogFragment {

    static final long MIN_AHEAD = 30 * 60 * 1000L;
    static final String TIME_FORMAT = "dd MMM yyyy hh:mm a";

    private RideLaterBottomSheetListener listener;
    private final Calendar pickup = Calendar.getInstance();
    private final Calendar drop = Calendar.getInstance();

    public void initRideLaterListener(RideLaterBottomSheetListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_ride_later_sheet, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final boolean round = getArguments() != null && getArguments().getBoolean("round");
        pickup.add(Calendar.HOUR_OF_DAY, 1);
        drop.setTimeInMillis(pickup.getTimeInMillis());
        drop.add(Calendar.HOUR_OF_DAY, 2);

        final TextView pickupTime = view.findViewById(R.id.tv_ride_later_pickup_time);
        final TextView dropTime = view.findViewById(R.id.tv_ride_later_drop_time);
        showTime(pickupTime, getString(R.string.text_pickup), pickup);
        pickupTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseTime(getActivity(), pickupTime, getString(R.string.text_pickup), pickup);
            }
        });
        if (round) {
            dropTime.setVisibility(View.VISIBLE);
            showTime(dropTime, getString(R.string.text_drop), drop);
            dropTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    chooseTime(getActivity(), dropTime, getString(R.string.text_drop), drop);
                }
            });
        }
        view.findViewById(R.id.bt_ride_later_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRideLaterCanceled();
                }
                dismiss();
            }
        });
        view.findViewById(R.id.bt_ride_later_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pickup.getTimeInMillis() < System.currentTimeMillis() + MIN_AHEAD) {
                    Toast.makeText(getActivity(), R.string.change_time_in_advance, Toast.LENGTH_LONG).show();
                    return;
                }
                dismiss();
                if (listener != null) {
                    listener.onRideLaterConfirm(pickup.getTimeInMillis(), round ? drop.getTimeInMillis() : 0);
                }
            }
        });
    }

    static void showTime(TextView view, String label, Calendar time) {
        view.setText(label + ": " + TimeUtils.formatDateTime(time.getTimeInMillis(), TIME_FORMAT));
    }

    /** A date, then a time of that day, written into {@code time} and shown in {@code view}. */
    static void chooseTime(final Context context, final TextView view, final String label, final Calendar time) {
        new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker picker, int year, int month, int day) {
                time.set(year, month, day);
                new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker picker, int hour, int minute) {
                        time.set(Calendar.HOUR_OF_DAY, hour);
                        time.set(Calendar.MINUTE, minute);
                        showTime(view, label, time);
                    }
                }, time.get(Calendar.HOUR_OF_DAY), time.get(Calendar.MINUTE), false).show();
            }
        }, time.get(Calendar.YEAR), time.get(Calendar.MONTH), time.get(Calendar.DAY_OF_MONTH)).show();
    }
}
