package com.belrarix.nammaoorutaxicustomer.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.localcalltaxi.nammaoorutaxi.R;

import java.util.Calendar;

/**
 * Changes the pickup time of an upcoming (ride-later) trip: the new time goes back in
 * milliseconds through {@link RidelaterEditBottomSheetInterface}, 0 when none was chosen; the
 * caller checks how far ahead it is.
 */
public class RideLaterEditBottomSheetFragment extends BottomSheetDialogFragment {

    public interface RidelaterEditBottomSheetInterface {
        void onRideLaterEditConfirm(long picktime);

        void onRideLaterEditCanceled();
    }

    private RidelaterEditBottomSheetInterface listener;
    private final Calendar pickup = Calendar.getInstance();
    private boolean chosen;

    public void initRideLaterEditListener(RidelaterEditBottomSheetInterface listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_ride_later_sheet, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final TextView pickupTime = view.findViewById(R.id.tv_ride_later_pickup_time);
        pickupTime.setText(R.string.text_ride_later_date_time);
        pickupTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chosen = true;
                RideLaterBottomSheetFragment.chooseTime(getActivity(), pickupTime, getString(R.string.text_pickup), pickup);
            }
        });
        view.findViewById(R.id.bt_ride_later_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRideLaterEditCanceled();
                }
                dismiss();
            }
        });
        view.findViewById(R.id.bt_ride_later_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onRideLaterEditConfirm(chosen ? pickup.getTimeInMillis() : 0);
                }
            }
        });
    }
}
