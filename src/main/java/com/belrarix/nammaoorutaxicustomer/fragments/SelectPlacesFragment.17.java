package com.belrarix.nammaoorutaxicustomer.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lanvenor.nenativemap.LngLat;
import com.lanvenor.nenativemap.MapController;
import com.lanvenor.nenativemap.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.textfield.TextInputLayout;
import com.localcalltaxi.nammaoorutaxi.R;
import com.belrarix.nammaoorutaxicustomer.data.VehicleDetailsData;
import com.belrarix.nammaoorutaxicustomer.listners.RideLaterBottomSheetListener;

public class SelectPlacesFragment extends Fragment implements
        MapView.h_2,View.OnClickListener, RideLaterBottomSheetListener
{

    private BroadcastReceiver mNetworkReceiver;

    private MapController mapController;
    VehicleDetailsData mSelectedVehicleDetailsData;

    View layout_livesessionWait;
    FrameLayout container_animation_frameLayout;

    ImageView imageView_person, imageView_server, imageView_vehicle;

    Handler handlerTaxiBookingAnimation;
    Runnable runnableTaxiBookingAnimation;
    Dialog otpDialog;

    public void startTaxiBookingAnimation()
    {
        cancel_requestUI();
        hideLiveSessionLayout();
        layout_livesessionWait.setVisibility(View.VISIBLE);

        // A second call keeps the running cycle instead of stacking another runnable on the same
        // handler; only the UI reset above runs again.
        if(handlerTaxiBookingAnimation != null)
        {
            return;
        }

        handlerTaxiBookingAnimation = new Handler();
        runnableTaxiBookingAnimation = new Runnable()
        {
            @Override
            public void run()
            {
                // A 1000 ms timer ticking every 300 ms fires about four times (0, 300, 600, 900
                // ms), so each cycle launches several staggered arrows, each on its own 8000 ms
                // animator chain.
                new CountDownTimer(1000, 300)
                {
                    @Override
                    public void onTick(long millisUntilFinished)
                    {
                        // Ticks already queued by the timer can still arrive after the handler is
                        // cleared, so they bail out here rather than add new arrows.
                        if(handlerTaxiBookingAnimation == null)
                            return;

                        // Positions are read on every tick, so the path follows the icons if the
                        // layout moves between ticks.
                        final float iv_person_x = imageView_person.getX();
                        final float iv_person_y = imageView_person.getY();

                        final float iv_server_x = imageView_server.getX();
                        final float iv_server_y = imageView_server.getY();

                        final float iv_vehicle_x = imageView_vehicle.getX();
                        final float iv_vehicle_y = imageView_vehicle.getY();


                        final ImageView arrow_imageView = new ImageView(getActivity());
                        arrow_imageView.setImageResource(R.drawable.ic_expand_less_black_24dp);
                        arrow_imageView.setColorFilter(Color.parseColor("#000000"), android.graphics.PorterDuff.Mode.SRC_ATOP);

                        FrameLayout.LayoutParams arrow_vector_Layout = new FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        int margin_horizontal = (int)iv_person_x;

                        // The bottom margin of 1.5 icon heights lifts the arrow above vertical
                        // centre; with a 40 px icon this is 60 px.
                        int margin_vertical = (int) (1.5 * (double)imageView_person.getHeight());

                        arrow_vector_Layout.setMargins(margin_horizontal, 0, 0, margin_vertical);
                        arrow_vector_Layout.gravity = Gravity.CENTER_VERTICAL;

                        arrow_imageView.setLayoutParams(arrow_vector_Layout);
                        container_animation_frameLayout.addView(arrow_imageView);

                        // The expand-less icon points up; 90 degrees turns it to point along the
                        // outbound legs.
                        arrow_imageView.setRotation(90);

                        // The alpha keyframes fade each leg in over 10–30% of its time, hold it
                        // opaque until 70%, and fade it out by 90%, so the arrow is hidden at both
                        // ends of every leg.
                        Keyframe keyframe0 = Keyframe.ofFloat(0.1f, 0.0f);
                        Keyframe keyframe1 = Keyframe.ofFloat(0.3f, 1.0f);
                        Keyframe keyframe2 = Keyframe.ofFloat(0.7f, 1.0f);
                        Keyframe keyframe3 = Keyframe.ofFloat(0.9f, 0.0f);
                        Keyframe keyframe4 = Keyframe.ofFloat(1f, 0.0f);
                        PropertyValuesHolder pCircleAlpha = PropertyValuesHolder.ofKeyframe(View.ALPHA, keyframe0, keyframe1, keyframe2, keyframe3, keyframe4);

                        PropertyValuesHolder p1 = PropertyValuesHolder.ofFloat("x", iv_person_x, iv_server_x);
                        PropertyValuesHolder p2 = PropertyValuesHolder.ofFloat("y", iv_person_y, iv_server_y);
                        ObjectAnimator animator1 = ObjectAnimator.ofPropertyValuesHolder(arrow_imageView, p1, p2, pCircleAlpha).setDuration(2000);

                        PropertyValuesHolder p3 = PropertyValuesHolder.ofFloat("x", iv_server_x, iv_vehicle_x);
                        PropertyValuesHolder p4 = PropertyValuesHolder.ofFloat("y", iv_server_y, iv_vehicle_y);
                        ObjectAnimator animator2 = ObjectAnimator.ofPropertyValuesHolder(arrow_imageView, p3, p4, pCircleAlpha).setDuration(2000);

                        PropertyValuesHolder p5 = PropertyValuesHolder.ofFloat("x", iv_vehicle_x, iv_server_x);
                        PropertyValuesHolder p6 = PropertyValuesHolder.ofFloat("y", iv_vehicle_y, iv_server_y);
                        ObjectAnimator animator3 = ObjectAnimator.ofPropertyValuesHolder(arrow_imageView, p5, p6, pCircleAlpha).setDuration(2000);

                        PropertyValuesHolder p7 = PropertyValuesHolder.ofFloat("x", iv_server_x, iv_person_x);
                        PropertyValuesHolder p8 = PropertyValuesHolder.ofFloat("y", iv_server_y, iv_person_y);
                        ObjectAnimator animator4 = ObjectAnimator.ofPropertyValuesHolder(arrow_imageView, p7, p8, pCircleAlpha).setDuration(2000);

                        animator4.addListener(new AnimatorListenerAdapter()
                        {
                            @Override
                            public void onAnimationEnd(Animator animation)
                            {
                                super.onAnimationEnd(animation);
                                // the arrow has made its round trip, drop it from the container
                                container_animation_frameLayout.removeView(arrow_imageView);
                            }
                        });

                        // Alpha 0 to 0 for 2000 ms is a hidden pause between the vehicle leg and
                        // the return legs; its end listener turns the arrow to 270 degrees so it
                        // points back for the trip home.
                        ValueAnimator animatorAlpha = ObjectAnimator.ofFloat(arrow_imageView, "alpha", 0, 0);
                        animatorAlpha.setDuration(2000);
                        animatorAlpha.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                //rotate_around_center_point
                                arrow_imageView.setRotation(270);
                            }
                        });

                        // Order is person to server, server to vehicle, hidden pause, vehicle to
                        // server, server to person: 5 × 2000 ms = 10000 ms per arrow, longer than
                        // the 6000 ms repost interval, so arrows from consecutive cycles overlap.
                        AnimatorSet aniSet = new AnimatorSet();
                        aniSet.play(animator1).before(animator2);
                        aniSet.play(animator2).before(animatorAlpha);
                        aniSet.play(animatorAlpha).before(animator3);
                        aniSet.play(animator4).after(animator3);
                        aniSet.start();
                    }

                    @Override
                    public void onFinish() {

                    }
                }.start();
                // The runnable reposts itself every 6000 ms, so the cycle only stops once the
                // handler field is nulled and its callbacks removed; onTick checks that field for
                // null to skip further ticks.
                handlerTaxiBookingAnimation.postDelayed(runnableTaxiBookingAnimation, 3000*2);
            }
        };
        handlerTaxiBookingAnimation.post(runnableTaxiBookingAnimation);
    }

    protected void unregisterNetworkChanges() {
        // unregisterReceiver throws IllegalArgumentException when the receiver is not registered,
        // so repeated calls just log the trace.
        try {
            getActivity().unregisterReceiver(mNetworkReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each call builds a new dialog and overwrites otpDialog, so an earlier one still on screen
     * keeps only its own OK button to close it.
     */
    public void updateOTP(Context context)
    {
        otpDialog = new Dialog(context, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert);
        otpDialog.setContentView(R.layout.layout_otp);
        // Not cancelable, so back or an outside tap cannot dismiss it; only the OK button does.
        otpDialog.setCancelable(false);
        otpDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        TextView tv_otpview = otpDialog.findViewById(R.id.tv_otpview);
        Button bt_otp_ok = otpDialog.findViewById(R.id.bt_otp_ok);
        // The OTP comes from the selected vehicle data, which must be set before this is called.
        tv_otpview.setText(mSelectedVehicleDetailsData.getOTP());


        bt_otp_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                otpDialog.dismiss();
            }
        });

        otpDialog.show();
    }

    /**
     * Unlike the other zoom helpers this animates to zoom 16 over 500 ms and refreshes
     * mapCenterLatLng only once the move finishes; a cancelled move leaves the old centre.
     */
    public void zoomLocation(LngLat latLng)
    {
        if (mapController != null && latLng != null)
            mapController.X1(com.lanvenor.nenativemap.c_2.b(latLng, 16),500, new MapController.b0()
            {
                @Override
                public void onFinish()
                {
                    mapCenterLatLng = getCurrentCenterPoint();
                }
                @Override
                public void onCancel()
                {
                }
            });
    }


    public void zoomLocation_snapshot(LngLat latLng)
    {
        if (mapController != null && latLng != null)
        {
            zoomCamera(latLng, 14);
        }
    }

    /**
     * Google LatLng is latitude-first while LngLat takes longitude first, so the arguments are
     * swapped here.
     */
    public void zoomMarkerLocation(LatLng latLng)
    {
        if (mapController != null && latLng != null)
        {
            zoomCamera(new LngLat(latLng.longitude, latLng.latitude), 14);
        }
    }


    public void zoomMyLocation()
    {
        if (mapController != null && myLocationLngLat != null)
        {
            zoomCamera(myLocationLngLat, 14);
        }
    }

    String customerName, phoneNumber;

    EditText customerName_EditText;
    EditText customer_phone_EditText;
    /**
     * Clears the layout's error on any edit and caches the current text into customerName or
     * phoneNumber depending on which layout it watches.
     */
    class MyTextWatcher implements TextWatcher 
    {
        private TextInputLayout view;

        private MyTextWatcher(TextInputLayout view) 
        {
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) 
        {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) 
        {
        }

        @Override
        public void afterTextChanged(Editable editable) 
        {
            view.setError(null);
            // Disabling the error also drops the space reserved for the error line.
            view.setErrorEnabled(false);

            if(view.getId() == R.id.customerName_TextInputLayout)
            {
                customerName = customerName_EditText.getText().toString();
            }
            else if(view.getId() == R.id.customer_phone_TextInputLayout)
            {
                phoneNumber = customer_phone_EditText.getText().toString();
            }
        }
    }




    TextInputLayout customerName_TextInputLayout;
    TextInputLayout customer_phone_TextInputLayout;

    LngLat mapCenterLatLng;


    LngLat myLocationLngLat;


}
