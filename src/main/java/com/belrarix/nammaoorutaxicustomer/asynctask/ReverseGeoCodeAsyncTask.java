/*
 * Turns a map point into an address with Android's Geocoder off the UI thread, asking for at most
 * one result. The lookup result is kept in a field that doInBackground writes and onPostExecute
 * reads. A non-empty list goes to onSuccess. An I/O failure, an empty list or any exception in the
 * callback step goes to onFail with the original point.
 */
package com.belrarix.nammaoorutaxicustomer.asynctask;

import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;

import com.lanvenor.nenativemap.LngLat;
import com.belrarix.nammaoorutaxicustomer.listners.OnGeoCodeAddressListner;

import java.io.IOException;
import java.util.List;

public class ReverseGeoCodeAsyncTask extends AsyncTask<String,Void, Void> {

  Geocoder mGeocoder;
  LngLat mLngLat;
  /**
   * Null after an IOException and possibly empty when nothing matches; it is read only after
   * doInBackground completes.
   */
  public List<Address> address_search_Location;
  OnGeoCodeAddressListner onServerListener;
  String Location_address = "";


  public ReverseGeoCodeAsyncTask(Geocoder geocoder, LngLat mLngLat, OnGeoCodeAddressListner onServerListener) {
    this.mLngLat = mLngLat;
    this.mGeocoder = geocoder;
    this.onServerListener = onServerListener;
  }

  @Override
  protected void onPreExecute() {


  }

  @Override
  protected Void doInBackground(String... strings) {

    try {
      // Geocoder takes latitude before longitude, and maxResults of 1 limits the list to one
      // Address.
      address_search_Location = mGeocoder.getFromLocation(mLngLat.latitude, mLngLat.longitude, 1);
    } catch (IOException e) {
      e.printStackTrace();
      address_search_Location = null;
    }

    return null;
  }

  @Override
  protected void onPostExecute(Void result) {

    try {
      if (address_search_Location != null && address_search_Location.size() != 0) {
        address_search_Location.get(0).getAddressLine(0);
        onServerListener.onSuccess(address_search_Location );
      }else {
        onServerListener.onFail(mLngLat);
      }
    } catch (Exception e){
      onServerListener.onFail(mLngLat);
    }


  }




}
