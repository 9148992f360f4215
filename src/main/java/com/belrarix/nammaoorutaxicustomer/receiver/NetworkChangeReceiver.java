package com.belrarix.nammaoorutaxicustomer.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.belrarix.nammaoorutaxicustomer.fragments.SelectPlacesFragment;
import com.belrarix.nammaoorutaxicustomer.utils.DemoUtils;

/**
 * Connectivity changes, registered by the map screen on its activity: the map screen
 * ("selectplaces") shows or hides its offline banner.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (context instanceof FragmentActivity) {
            Fragment fragment = ((FragmentActivity) context).getSupportFragmentManager().findFragmentByTag("selectplaces");
            if (fragment instanceof SelectPlacesFragment && fragment.getView() != null) {
                ((SelectPlacesFragment) fragment).changedNetworkConnection(DemoUtils.isInternetAvailable(context));
            }
        }
    }
}
