/*
 * Bound Android service that polls a remote endpoint for announcements on a fixed interval and
 * reports new ones to a listener. onCreate prepares the local announcement store, the location
 * manager and the repeating refreshTask. start or onRebind then schedule that task on a Handler,
 * and onUnbind or onDestroy cancel it. Each run reads the last known location, requests
 * announcements for it and schedules itself again, so polling repeats until it is cancelled.
 * Announcements already in the store are skipped, and any response with nothing new sends null to
 * the listener.
 */
package com.lanvenor.nenativemap.publicAnnouncement;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.lanvenor.nenativemap.publicAnnouncement.data.AnnouncementDatabase;
import com.lanvenor.nenativemap.publicAnnouncement.data.AnnouncementService;
import com.lanvenor.nenativemap.publicAnnouncement.model.Announcement;
import com.lanvenor.nenativemap.publicAnnouncement.model.AnnouncementResponse;

import services.core.config.util.AppCertificates;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PublicAnnouncementServices extends Service {

    /**
     * Replaced on each scheduleRefresh; cancelRefresh removes only the callbacks queued on the
     * current instance.
     */
    Handler handler;
    Runnable refreshTask;
    IBinder binder = new LocalBinder();
    LocationManager locationManager;
    Context context;

    /**
     * This default applies when onRebind schedules polling before start has set an interval.
     */
    int intervalMs = 10000;//default is 10 seconds

    AnnouncementDatabase announcementStore;

    private String appKey;

    /**
     * Read from the network callback; while it is null, responses are neither stored nor reported.
     */
    AnnouncementListener listener;

    //LastLocation
    private Location getLastLocation() {
        // Returns null when no enabled provider exists, when that provider has no cached fix, or
        // when location permission is missing and the SecurityException is caught.
        Location location = null;
        try {
            Criteria criteria = new Criteria();
            // Coarse accuracy lets network-based providers qualify, and the true flag limits the
            // choice to enabled providers.
            criteria.setAccuracy(Criteria.ACCURACY_COARSE);

            String provider = locationManager.getBestProvider(criteria, true);
            if (provider != null && !provider.equals("")) {
                location = locationManager.getLastKnownLocation(provider);
                Log.d("ContentValues", provider);
                Log.d("ContentValues", (location == null) ? "NO LastLocation" : location.toString());
            }

        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return location;

    }

    public void initLocationManager() {
        getSystemService(LOCATION_SERVICE);
        this.locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);

        boolean gps_enabled = this.locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network_enabled = this.locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * The first poll runs intervalMs after this call, not immediately. A second call replaces the
     * interval, key and listener and drops any pending run.
     */
    public void start(AnnouncementListener listener, int intervalMs, String appKey) {

        this.intervalMs = intervalMs;
        this.appKey = appKey;
        scheduleRefresh();
        this.listener = listener;
    }

    public void scheduleRefresh() {
        // A refresh still pending (an earlier start or rebind) is dropped, so one poll runs at a time.
        cancelRefresh();
        // The no-argument Handler binds to the calling thread's looper, so refreshTask and its
        // rescheduling run on that thread.
        handler = new Handler();
        handler.postDelayed(refreshTask, intervalMs);
    }

    public void requestAnnouncements(String appSignature, String packageName, String installer, String latitude,
                                     String longitude, Boolean debug) {
        //fetch announcements

        if (isOnline()) {

            // appKey comes from start and stays null if polling began through onRebind alone.
            Call<AnnouncementResponse> response = new AnnouncementService().
                    fetchAnnouncements(appSignature, packageName, installer, appKey, latitude, longitude, debug);


            response.enqueue(new Callback<AnnouncementResponse>() {
                @Override
                public void onResponse(Call<AnnouncementResponse> call, Response<AnnouncementResponse> response) {
                    // Set when at least one returned id is missing from the store; it decides
                    // whether null is sent afterwards.
                    boolean newAnnouncements = false;
                    if (response != null && response.body() != null) {

                        if ("true".equalsIgnoreCase(response.body().getSuccess())) {

                            System.out.println("publicAnnouncementServices : " + response.body().toString());

                            if (response.body().getData() != null && !response.body().getData().isEmpty()){
                                if (listener != null) {
                                    for (Announcement announcement : response.body().getData()) {
                                        // Each new id is stored before the listener sees it, so a
                                        // later poll that returns the same item skips it. If ids A
                                        // and B are already stored and C is new, only C is
                                        // reported.
                                        if (!announcementStore.hasAnnouncement(announcement.getId())) {
                                            newAnnouncements = true;
                                            announcementStore.insertAnnouncement(announcement);
                                            listener.onAnnouncement(announcement);
                                        }
                                    }
                                    if (!newAnnouncements) {
                                        //Nullify the old announcement to handle the state
                                        listener.onAnnouncement(null);
                                    }
                                }
                            } else if (listener != null) {
                                listener.onAnnouncement(null);
                            }

                        } else if (listener != null) {
                            //Nullify the old announcement to handle the state
                            listener.onAnnouncement(null);
                        }
                    } else {
                        if (listener != null) {
                            //Nullify the old announcement to handle the state
                            listener.onAnnouncement(null);
                        }
                    }
                }

                @Override
                public void onFailure(Call<AnnouncementResponse> call, Throwable t) {
                    // Network failures are only logged; the listener keeps its last state, and the
                    // next scheduled poll tries again.
                    System.out.println("publicAnnouncementServices : " + t.getMessage());
                }
            });

        }
    }

    public boolean isOnline() {
        return true;
    }

    public void cancelRefresh() {
        if (handler != null && refreshTask != null) {
            handler.removeCallbacks(refreshTask);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        context = getApplication().getApplicationContext();

        announcementStore=new AnnouncementDatabase(getApplicationContext());

        initLocationManager();
        refreshTask = new Runnable() {
            @Override
            public void run() {
                String appSignature = AppCertificates.getUserAgent(context.getPackageName());
                String installer=AppCertificates.getCertificate(context.getPackageManager(),context.getPackageName());
                Location lastLocation = getLastLocation();
                // Without a known location the request is skipped for this cycle, but the task
                // still schedules itself below.
                if (lastLocation != null) {
                    requestAnnouncements(appSignature, context.getPackageName(),installer ,
                            String.valueOf(lastLocation.getLatitude()), String.valueOf(lastLocation.getLongitude()),false);
                }
                // Re-posting from inside the task keeps the loop going; cancelRefresh breaks the
                // loop by removing this pending post.
                handler.postDelayed(refreshTask, intervalMs); //schedule the next task
            }
        };
    }

    @Override
    public void onDestroy() {
        cancelRefresh();
        super.onDestroy();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        //stop the scheduler when nobody is connected to our service
        cancelRefresh();
        // Polling stays stopped until scheduleRefresh runs again, through start or onRebind.
        return super.onUnbind(intent);
    }

    @Override
    public void onRebind(Intent intent) {
        //restart the scheduler when a client connects again
        scheduleRefresh();
        super.onRebind(intent);
    }

    /**
     * Lets in-process clients bound to the service reach it directly to call start and the other
     * public methods.
     */
    public class LocalBinder extends Binder {

        public PublicAnnouncementServices getService() {
            return PublicAnnouncementServices.this;
        }
    }

}
