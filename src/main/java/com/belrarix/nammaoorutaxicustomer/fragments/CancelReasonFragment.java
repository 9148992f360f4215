package com.belrarix.nammaoorutaxicustomer.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.belrarix.nammaoorutaxicustomer.activity.TaxiFinderActivity;
import com.belrarix.nammaoorutaxicustomer.asynctask.CancelLiveSessionAsyncTask;
import com.belrarix.nammaoorutaxicustomer.asynctask.CancelTaxiRequestAsyncTask;
import com.belrarix.nammaoorutaxicustomer.data.VehicleDetailsData;
import com.belrarix.nammaoorutaxicustomer.listners.OnServerListener;
import com.belrarix.nammaoorutaxicustomer.storage.Preferences;
import com.belrarix.nammaoorutaxicustomer.utils.DemoUtils;
import com.localcalltaxi.nammaoorutaxi.R;

import org.json.JSONObject;

/**
 * Asks why the customer cancels, then cancels: the live request still waiting for a driver
 * (deletesession.php), or the booking a driver took (cancelbooking.php, the driver told through
 * his FCM token). Shown above the map screen ("selectplaces"), which it hands back to when done.
 */
public class CancelReasonFragment extends Fragment {

    private VehicleDetailsData selectedVehicleData;
    private boolean liveSession;

    public void setSelectedVehicledata(VehicleDetailsData vehicleDetailsData) {
        this.selectedVehicleData = vehicleDetailsData;
    }

    public void setLiveSession(boolean liveSession) {
        this.liveSession = liveSession;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_cancel_reason, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final RadioGroup reasons = view.findViewById(R.id.rg_cancel_reasons);
        Button cancelTrip = view.findViewById(R.id.bt_cancel_reason_submit);
        cancelTrip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RadioButton chosen = reasons.findViewById(reasons.getCheckedRadioButtonId());
                String reason = chosen == null ? "Default" : chosen.getText().toString();
                if (!DemoUtils.isInternetAvailable(getActivity())) {
                    Toast.makeText(getActivity(), R.string.text_internet_unavailable, Toast.LENGTH_SHORT).show();
                } else if (liveSession) {
                    new CancelLiveSessionAsyncTask(getActivity(), onCancelled,
                            Preferences.getTaxiLiveCustomerDetails(getActivity()).getRequestID(), reason).execute();
                } else {
                    String driverToken = selectedVehicleData == null ? null : selectedVehicleData.getDriverFcmToken();
                    new CancelTaxiRequestAsyncTask(getActivity(), driverToken, onCancelled).execute(reason);
                }
            }
        });
        view.findViewById(R.id.bt_cancel_reason_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
    }

    private final OnServerListener onCancelled = new OnServerListener() {
        @Override
        public void onSuccess(JSONObject result, int statusCode) {
            if (!isAdded()) {
                return;
            }
            SelectPlacesFragment selectPlaces = (SelectPlacesFragment) getFragmentManager().findFragmentByTag("selectplaces");
            closeCancelReason();
            TaxiFinderActivity.CURRENT_TAG = "selectplaces";
            if (selectPlaces != null) {
                if (liveSession) {
                    selectPlaces.onSessionExpired(true);
                } else {
                    selectPlaces.resetUI();
                }
            }
        }

        @Override
        public void onFailed(int statusCode) {
            if (isAdded()) {
                Toast.makeText(getActivity(), R.string.toastMsg_tryagain, Toast.LENGTH_SHORT).show();
            }
        }
    };

    /** Leaves this screen (the trip goes on unless it was cancelled). */
    public void closeCancelReason() {
        getFragmentManager().popBackStack();
    }
}
