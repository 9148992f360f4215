/*
 * Posts the caller's prepared request string to the taxi-request URL on a background thread, then
 * reads the reply's "error" field on the main thread. An "ok" reply stores the returned booking ID
 * and the selected vehicle in Preferences before the listener's success method runs. Every other
 * outcome calls the failure method with the same vehicle: a null reply, another status, a missing
 * field or unparsable JSON.
 */
package com.belrarix.nammaoorutaxicustomer.asynctask;

import android.content.Context;
import android.os.AsyncTask;

import com.belrarix.nammaoorutaxicustomer.data.VehicleDetailsData;
import com.belrarix.nammaoorutaxicustomer.listners.OnTaxiDriverRequestListener;
import com.belrarix.nammaoorutaxicustomer.parser.JSONParser;
import com.belrarix.nammaoorutaxicustomer.storage.Preferences;
import com.belrarix.nammaoorutaxicustomer.storage.URLConstants;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Sends a taxi request for the selected vehicle to the server in the background and
 * reports the outcome to the given listener.
 */
public class TaxiRequestAsyncTask extends AsyncTask<String, Void, String> {
    /* Class field variables */
    Context mContext;
    String input;
    OnTaxiDriverRequestListener onRequestListener;
    VehicleDetailsData mSelectedVehicleDetails;

    public TaxiRequestAsyncTask(Context context, VehicleDetailsData selectedVehicleDetails, String input, OnTaxiDriverRequestListener listener) {
        mSelectedVehicleDetails = selectedVehicleDetails;
        mContext = context;
        onRequestListener = listener;
        this.input = input;
    }


    @Override
    protected void onPreExecute() {

    }

    @Override
    protected String doInBackground(String... params) {

        String serviceUrl = URLConstants.urlTaxiRequest;
        HashMap<String, String> mapData = new HashMap<String, String>();
        // The whole prepared string goes under a single empty key; any params passed to execute
        // are ignored.
        mapData.put("", input);
        JSONParser jsonParser = new JSONParser();
        return jsonParser.sendPostRequest(serviceUrl, mapData);

    }

    @Override
    protected void onPostExecute(String result) {
        try {
            if (result != null) {
                JSONObject jsonObject = new JSONObject(result);
                // getString throws when "error" is absent, and the catch below turns that into a
                // failure callback.
                String status = jsonObject.getString("error");
                if (status.equalsIgnoreCase("ok")) {

                    // Both values are saved before the listener runs, so a success handler can
                    // already read them back from Preferences.
                    Preferences.saveTaxiCustomerBookingID(mContext, jsonObject.getString("bookingid"));
                    Preferences.saveTaxiSelectedDriverDetails(mContext, mSelectedVehicleDetails);
                    onRequestListener.onDriverRequestSuccess(mSelectedVehicleDetails);
                } else {
                    // A refused request saves nothing and is reported as a failure.
                    onRequestListener.onDriverRequestFailure(mSelectedVehicleDetails);
                }
            } else {
                onRequestListener.onDriverRequestFailure(mSelectedVehicleDetails);

            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception in the try lands here and ends in the failure callback, including one
            // thrown by the save calls or by the success listener itself.
            onRequestListener.onDriverRequestFailure(mSelectedVehicleDetails);

        }
    }
}
