/*
 * Runs the rating screen shown after a trip. It fills in the driver name and the fare from stored
 * preferences or from injected fare data. When the user sets a nonzero star rating, it posts that
 * rating with the booking ID, driver geo ID and push token to the feedback endpoint on a
 * background task. onCreate requests the messaging token into fcmToken, which the background task
 * reads later, and setFareData has to run before onViewCreated for its fare to show. A successful
 * reply opens a dialog whose OK button goes back, and two text buttons either go back or open a
 * plain-text share intent.
 */
package com.belrarix.nammaoorutaxicustomer.fragments;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.apptracking.analytics.AnalyticsHelper;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.localcalltaxi.nammaoorutaxi.R;
import com.belrarix.nammaoorutaxicustomer.data.FareDetailsData;
import com.belrarix.nammaoorutaxicustomer.data.VehicleDetailsData;
import com.belrarix.nammaoorutaxicustomer.parser.JSONParser;
import com.belrarix.nammaoorutaxicustomer.storage.Preferences;
import com.belrarix.nammaoorutaxicustomer.storage.URLConstants;
import com.belrarix.nammaoorutaxicustomer.ui.CircularImageView;
import com.belrarix.nammaoorutaxicustomer.utils.DemoUtils;
import com.belrarix.nammaoorutaxicustomer.utils.NOTFirebaseConstants;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class UserFeedbackFragment extends Fragment {

    ProgressDialog mProgressDialog;

    VehicleDetailsData mVehicleDetailsData;

    AsyncTask mUserFeedbackAsyncTask;

    TextView tv_info_rate_app, tv_not_thanks, tv_ok_sure;

    EditText editTextFeedback;
    RadioGroup rgFare, rgCleanliness;
    Toolbar userFeedbackToolbar;
    LinearLayout ll_faredetails;
    RatingBar userRating;
    FareDetailsData fareData;
    TextView tv_tax, tv_waiting_fare, tv_total_charges, tv_mainfare, tv_traffic_charges, tv_night_charges;

    /**
     * These three are sent as the fare, cleanliness and feedback fields of the request body, and
     * the request carries these initial values unless something assigns them first.
     */
    String strFare = "0";
    String strCleanliness = "0";
    String strFeedback = "";

    /**
     * Whole-star value taken from the rating bar by casting, so 3.5 stars becomes 3; it is posted
     * as the "driving" field.
     */
    int rating_trip=0;

    /**
     * Written by the token callback on the main thread and read by doInBackground on a worker
     * thread when the post is built.
     */
    private String fcmToken;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Initializes and activates the analytics helper with the host activity, so events logged
        // later in this fragment have a context.
        AnalyticsHelper.getInstance().initialize(getActivity());
        AnalyticsHelper.getInstance().activate();
        // The token request is asynchronous, and onComplete stores the result only on success, so
        // a failed fetch leaves whatever fcmToken held before.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(Task<String> task) {
                if (!task.isSuccessful()) {
                    Log.w("", "Fetching FCM registration token failed", task.getException());
                    return;
                }
                fcmToken = task.getResult();
            }

        });
        // This check runs right after the listener is registered, so the completion may not have
        // arrived yet. If fcmToken is still null, the fixed fallback is stored, and a later
        // successful fetch overwrites it.
        if(fcmToken==null){
            fcmToken="1a2b3c4d5e6f7g8h9i0j";
        }

        AnalyticsHelper.getInstance().initialize(getActivity());
        AnalyticsHelper.getInstance().activate();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View mRootView = inflater.inflate(R.layout.layout_rate_driver, container, false);

        return mRootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passes null as the stored review booking ID when the fragment is destroyed, so a later
        // screen does not reuse this booking's ID.
        Preferences.saveTaxiReviewDriverBookingID(getActivity(), null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Driver details come from preferences, and the name shown and the geo ID posted later
        // both come from this object.
        mVehicleDetailsData = Preferences.getTaxiSelectedDriverDetails(getActivity());

        CircularImageView imgDriverImage = (CircularImageView) view.findViewById(R.id.imageView_driver_profile_photo);
        TextView tvDriverName = (TextView) view.findViewById(R.id.tv_DriverName);
        // Always shows the bundled empty-profile drawable; no driver photo is loaded here.
        imgDriverImage.setImageResource(R.drawable.ic_empty_profile_256);
        tvDriverName.setText(mVehicleDetailsData.getVehicleDriverName());

        userRating = (RatingBar) view.findViewById(R.id.ratingBar_userRating);
        tv_mainfare = (TextView) view.findViewById(R.id.tv_mainfare);
        // Fare order: without fareData the stored customer fare is shown, otherwise its actual
        // fare, else its basic fare. If fareData exists but both values are null, the layout's
        // text is left as it is.
        if (fareData == null) {
            tv_mainfare.setText(Preferences.getTaxiCustomerFare(getActivity()));
        } else
        {
            if (fareData.getActualfare() != null) {
                tv_mainfare.setText(fareData.getActualfare());
            } else if (fareData.getBasic_fare() != null) {
                tv_mainfare.setText(fareData.getBasic_fare());
            }
        }




        tv_not_thanks = (TextView) view.findViewById(R.id.tv_not_thanks);
        tv_ok_sure = (TextView) view.findViewById(R.id.tv_ok_sure);
        tv_info_rate_app = (TextView) view.findViewById(R.id.tv_info_rate_app);
        // Joins the two prompt strings with a space and a newline so they show as one two-line
        // message.
        tv_info_rate_app.setText(getResources().getString(R.string.text_AlertMessage_LikeThisApp)+" \n"+ getResources().getString(R.string.text_AlertMessage_RateThisApp));



        tv_not_thanks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaves the screen through the activity's back handling without posting anything.
                getActivity().onBackPressed();

            }
        });

        tv_ok_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareIt();
            }
        });

        userRating.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                // A value of 0 shows the rating error toast instead of posting. Each nonzero
                // change starts a new post, and callUserFeedbackAsyncTask first cancels any
                // earlier one.
                if (v != 0) {
                    rating_trip = (int)v;
                    if (DemoUtils.isInternetAvailable(getActivity())) {
                        // Logged before the request starts, so the event is recorded even if the
                        // post later fails or is cancelled.
                        sendFireBaseAnalytics("activity_tracker_customer", NOTFirebaseConstants.getAnalyticsBundle("Feedback Actions", "given Feedback", "given (" + mVehicleDetailsData.getDriverGeoID() + ") "));
                        callUserFeedbackAsyncTask();
                    } else {
                        Toast.makeText(getActivity(), getResources().getString(R.string.text_internet_unavailable), Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(getActivity(), getResources().getString(R.string.text_user_feedback_error_rating), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    private void callUserFeedbackAsyncTask() {
        // Cancels the running post so only the latest rating's task is kept. A cancelled AsyncTask
        // gets onCancelled instead of onPostExecute, so its reply is never shown.
        cancelUserFeedbackAsyncTask();
        mUserFeedbackAsyncTask = new UserFeedbackAsyncTask().execute();

    }

    private void cancelUserFeedbackAsyncTask() {
        if (mUserFeedbackAsyncTask != null) {
            mUserFeedbackAsyncTask.cancel(true);
            mUserFeedbackAsyncTask = null;
        }
    }

    /**
     * Async task to post user feedback to Server
     */
    private class UserFeedbackAsyncTask extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            // A new dialog is made on every run and kept in the shared field, so onPostExecute
            // dismisses the one that is current.
            mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.setMessage(getResources().getString(R.string.text_ProgressBar_Processing));
            mProgressDialog.setCancelable(true);
            mProgressDialog.show();
            // Cancelling the dialog with back cancels the task, so onPostExecute is skipped and no
            // success dialog appears.
            mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                @Override
                public void onCancel(DialogInterface arg0) {
                    UserFeedbackAsyncTask.this.cancel(true);
                }
            });
        }

        @Override
        protected String doInBackground(String... params) {
            final String urlRequestToProcess = URLConstants.urlUserFeedback;
            // Reads the fields at the moment the worker thread runs, so a rating changed between
            // scheduling and execution is the one that gets sent.
            JSONObject postObject = new JSONObject();
            try {

                postObject.put("token", fcmToken);
                postObject.put("bookingid", Preferences.getTaxiReviewDriverBookingID(getActivity()));
                postObject.put("driver_geoid", mVehicleDetailsData.getDriverGeoID());
                postObject.put("driving", rating_trip);
                postObject.put("fare", strFare);
                postObject.put("cleanliness", strCleanliness);
                postObject.put("feedback", strFeedback);
                postObject.put("appid", getActivity().getResources().getString(R.string.app_name));

            } catch (JSONException e) {
                e.printStackTrace();
                // On a JSON build failure an empty string is returned. onPostExecute then fails to
                // parse it, the exception is caught, and nothing is shown.
                return "";
            }

            HashMap<String, String> postData = new HashMap<String, String>();
            postData.put("", postObject.toString());
            JSONParser jsonParser = new JSONParser();
            // The server's raw reply, or null, is handed to onPostExecute on the main thread.
            return jsonParser.sendPostRequest(urlRequestToProcess, postData);
        }

        @Override
        protected void onPostExecute(String result) {
            // Dismissed before parsing, so the progress dialog closes for every result, including
            // null or unparsable ones.
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
            if (result != null) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Two checks: "error" must equal "ok" and then "data" must equal "success",
                    // both ignoring case. If "error" is anything else, nothing is shown, and a
                    // missing key throws a JSONException that the catch below swallows.
                    if (jsonObject.getString("error").equalsIgnoreCase("ok")) {
                        if (jsonObject.getString("data").equalsIgnoreCase("success")) {
                            sendVMFirebaseAnalytics("user_rating");
                            AlertDialog.Builder mAlertDialog = new AlertDialog.Builder(getActivity());
                            // The dialog cannot be cancelled, so OK is the only way out, and OK
                            // navigates back.
                            mAlertDialog.setCancelable(false);
                            mAlertDialog.setMessage(R.string.text_feedback_success);
                            mAlertDialog.setNeutralButton(getResources().getString(R.string.text_AlertOption_Ok), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    getActivity().onBackPressed();
                                }
                            });
                            mAlertDialog.create().show();
                        } else {
                            Toast.makeText(getActivity(), getResources().getString(R.string.text_FeedBack_sendFailed), Toast.LENGTH_LONG).show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    public void closeFeedback() {
        // Pops this fragment off the back stack, then resets the fragment tagged "selectplaces" if
        // it is still in the manager.
        getFragmentManager().popBackStack();
        if (getFragmentManager().findFragmentByTag("selectplaces") != null) {
            ((SelectPlacesFragment) getFragmentManager().findFragmentByTag("selectplaces")).resetUI();
        }
    }

    /**
     * Only read in onViewCreated, so a call made after the view exists does not change the fare
     * text.
     */
    public void setFareData(FareDetailsData fareData) {
        this.fareData = fareData;
    }
	
	private void sendFireBaseAnalytics(String event_group, Bundle analyticsBundle) {
        // Passes the event group and bundle straight to the analytics helper.
        AnalyticsHelper.getInstance().logEvent(event_group, analyticsBundle);
    }
	
	//User_Rating Event
	
	private void sendVMFirebaseAnalytics(String flag) {

        Bundle analyticsBundle;
        // Only the "user_rating" flag logs anything; any other flag does nothing. The event is
        // "user_rating_success", with the same value under the "trip_completed" key.
        if (flag.equals("user_rating")) {
            analyticsBundle = new Bundle();
            analyticsBundle.putString("trip_completed", "user_rating_success");

            AnalyticsHelper.getInstance().logEvent("user_rating_success", analyticsBundle);
        }
    }
	
	private void shareIt() {
        // Create the text message with a string
        Intent sendIntent = new Intent();
        // Builds a plain-text send intent with the app's store page as the body and starts it
        // directly, so the system chooses which app handles it.
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Namma Ooru Taxi");
        sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.localcalltaxi.nammaoorutaxi");
        sendIntent.setType("text/plain");
        startActivity(sendIntent);
    }
}
