/*
 * Looks up a place name with the platform Geocoder on a background thread and passes the match to
 * a listener. doInBackground asks for at most one address and stores the result in a public field.
 * onPostExecute then runs on the UI thread and reports either that list or the place name that
 * failed.
 */
package com.belrarix.nammaoorutaxicustomer.asynctask;

import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;

import com.belrarix.nammaoorutaxicustomer.listners.OnGeoCodeAddressListner;

import java.io.IOException;
import java.util.List;

public class GecodeAsyncTask extends AsyncTask<String, Void, Void> {

    String Location_address = "";
    String placeName;
    public List<Address> address_search_Location;
    Geocoder mGeocoder;

    OnGeoCodeAddressListner onServerListener;

    /**
     * The caller supplies the Geocoder, so its locale and context are chosen there.
     */
    public GecodeAsyncTask(Geocoder geocoder, String placeName, OnGeoCodeAddressListner onServerListener) {

        this.placeName = placeName;
        mGeocoder = geocoder;
        this.onServerListener = onServerListener;

    }

    @Override
    protected void onPreExecute() {

    }

    @Override
    protected Void doInBackground(String... postLocation) {

        try {
            // A maxResults of 1 means the list holds at most one Address; the strings passed to
            // execute are ignored, and placeName is used instead.
            address_search_Location = mGeocoder.getFromLocationName(placeName, 1);
        } catch (IOException eLoc) {
            eLoc.printStackTrace();

            // An IOException from the lookup becomes null, so onPostExecute reports it as a
            // failure.
            address_search_Location = null;
        }

        return null;

    }

    @Override
    protected void onPostExecute(Void res) {

        // A null list and an empty list (no match) both go to onFail with the original place name.
        if(address_search_Location == null || address_search_Location.size() == 0) {

            onServerListener.onFail(placeName);

        } else {
            Location_address = "" + address_search_Location.get(0).getAddressLine(0);

            char startChar = Location_address.charAt(0);

            // Drop a leading house number up to the first ", "
            if (Character.isDigit(startChar)) {

                int start = Location_address.indexOf(',') + 2;
                Location_address = Location_address.substring(start);
            }

            // The listener receives the whole list, in which index 0 is the only entry.
            onServerListener.onSuccess(address_search_Location);
        }
    }
}
