package com.belrarix.nammaoorutaxicustomer.fragments;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.apptracking.analytics.AnalyticsHelper;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.localcalltaxi.nammaoorutaxi.R;
import com.belrarix.nammaoorutaxicustomer.activity.TaxiFinderActivity;
import com.belrarix.nammaoorutaxicustomer.adapter.RentalCitiesAdapter;
import com.belrarix.nammaoorutaxicustomer.adapter.RentalPackageDetailsAdapter;
import com.belrarix.nammaoorutaxicustomer.asynctask.GetCitiesAsyncTask;
import com.belrarix.nammaoorutaxicustomer.asynctask.GetRentalPackageListAsyncTask;
import com.belrarix.nammaoorutaxicustomer.data.RentalCities;
import com.belrarix.nammaoorutaxicustomer.data.RentalPackageDetails;
import com.belrarix.nammaoorutaxicustomer.listners.OnItemSelectListner;
import com.belrarix.nammaoorutaxicustomer.listners.OnServerListener;
import com.belrarix.nammaoorutaxicustomer.utils.NOTFirebaseConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RentalCarsFragment extends Fragment {
    AsyncTask mGetCitiesAsyncTask;
    AsyncTask mGetRentalPackageList;
    RentalPackageDetailsAdapter rAdapter;
    RentalCitiesAdapter adapter;
    RecyclerView rv_citiesList;
    RecyclerView rv_packageDetails;
    TextView tv_outstation;
    TextView tv_outstation_selector;
    TextView tv_rental;
    TextView tv_rental_selector;
    TextView tv_auto_seating;
    LinearLayout ll_rental_packages_list;
    CardView cardView_progress;
    CardView cardView_not_found;
    ImageView iv_mini;
    ImageView iv_auto;
    ImageView iv_micro;
    ImageView iv_prime;
    List<RentalPackageDetails> rentalDetails ;
    List<RentalPackageDetails> outstationDetails;
    ProgressDialog mProgressDialog;
    /**
     * The number of rows from the end at which the next page is requested.
     */
    private final int visibleThreshold = 5;
    private int lastVisibleItem, totalItemCount;
    private boolean loading=false;
    private boolean isOutStationIntialLoaded=false;
    private boolean isRentalInitalLoaded=false;
    private boolean isRentals=false;
    private final int load_MORE = 1;
    private final int load_initial = 0;
    private  String fcmtoken=null;
    RentalCities selectedCityData;
    /**
     * Static, so the selected cab type outlives this fragment instance and is shared across
     * instances.
     */
    static int mSelectedCabType = 3;
    public RentalCarsFragment() {
        rentalDetails = new ArrayList<>();
        outstationDetails=new ArrayList<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        super.onCreateOptionsMenu(menu, inflater);
        TaxiFinderActivity.getInstance().hidemenu();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();
        if (id == android.R.id.home)
        {
            TaxiFinderActivity.getInstance().exitApp(getActivity());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_renctalcars_fragment, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.tb_rental_cars);
        toolbar.setTitle(getString(R.string.text_rentals_outstation));
        TaxiFinderActivity.getInstance().setupToolbar(toolbar);

        cardView_progress = view.findViewById(R.id.cardView_progress);
        cardView_not_found = view.findViewById(R.id.cardView_not_found);
        rv_citiesList = (RecyclerView) view.findViewById(R.id.rv_citiesList);
        rv_packageDetails = view.findViewById(R.id.rv_packageDetails);
        tv_outstation=view.findViewById(R.id.tv_outstation);
        tv_outstation_selector=view.findViewById(R.id.tv_outstation_selector);
        tv_rental=view.findViewById(R.id.tv_rentals);
        tv_rental_selector=view.findViewById(R.id.tv_rental_selector);
        ll_rental_packages_list=view.findViewById(R.id.ll_rental_packages_list);
        View cabSelection = view.findViewById(R.id.layout_cabselection);
        tv_auto_seating =cabSelection.findViewById(R.id.tv_auto_seating);
        iv_mini = cabSelection.findViewById(R.id.iv_cab_mini);
        iv_auto = cabSelection.findViewById(R.id.iv_cab_auto);
        iv_micro = cabSelection.findViewById(R.id.iv_cab_micro);
        iv_prime = cabSelection.findViewById(R.id.iv_cab_prime);
        iv_mini.setOnClickListener(onCabSelection);
        iv_auto.setOnClickListener(onCabSelection);
        iv_micro.setOnClickListener(onCabSelection);
        iv_prime.setOnClickListener(onCabSelection);
        iv_auto.setVisibility(View.GONE);
        tv_auto_seating.setVisibility(View.GONE);
        ArrayList<RentalCities> citiesList = new ArrayList<>();
        // Requests the FCM registration token. On failure it only logs, and fcmtoken keeps
        // whatever value it already has.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(@NonNull Task<String> task) {
                if (!task.isSuccessful()) {
                    Log.w("", "Fetching FCM registration token failed", task.getException());
                    return;
                }
                // Get new FCM registration token
                fcmtoken = task.getResult();
            }
        });
        // The token is assigned in an asynchronous callback, so it is usually still null at this
        // point and the fixed fallback is used. A later callback can still replace it before a
        // city is picked.
        if(fcmtoken==null)
            fcmtoken="1a2b3c4d5e6f7g8h9i0j";
        adapter = new RentalCitiesAdapter(getActivity(),citiesList);
        adapter.setOnItemClickListener(new OnItemSelectListner() {
            @Override
            public void onItemSelected(Object object) {

            }

            @Override
            public void onItemSelected(Object object, int value) {
                RentalCities cities = (RentalCities) object;
                // This JSON object is filled in but never sent. callOutstationPackages builds its
                // own request from selectedCityData, so the city must be stored before that call.
                JSONObject jsonObject = new JSONObject();
                try {
                    selectedCityData=cities;
                    showProgressDialog(getString(R.string.text_ProgressBar_Processing));
                    jsonObject.put("token",fcmtoken);
                    jsonObject.put("groupid",cities.getGroupid());
                    jsonObject.put("cityid", cities.getCityID());
                    // Picking a city always opens the outstation tab first. The rentals list is
                    // fetched lazily by setRentals when its tab is first shown.
                    callOutstationPackages(load_initial);
                } catch (JSONException ignored) {
                }
            }
        });
        rv_citiesList.setAdapter(adapter);
        callGetCities();
        tv_rental.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isRentals=true;
                setRentals(isRentals);
                sendFireBaseAnalytics("app_flow_customer", NOTFirebaseConstants.getAnalyticsBundle(null,null,"NOT_CUS_020_RENTALS -> NOT_CUS_021_OUTSTATION"));
            }
        });
        tv_outstation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isRentals=false;
                setRentals(isRentals);
                sendFireBaseAnalytics("app_flow_customer", NOTFirebaseConstants.getAnalyticsBundle(null,null,"NOT_CUS_020_RENTALS -> NOT_CUS_022_RENTAL_HR"));
            }
        });

        rv_packageDetails.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                totalItemCount = linearLayoutManager.getItemCount();
                // Paging trigger: when the last visible row is within 5 rows of the end (for
                // example 20 rows loaded and row 15 visible, since 20 <= 15 + 5), the next page is
                // requested. The loading flag is set after the call so that further scroll events
                // are ignored until a listener clears it.
                if (!loading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                    if (isRentals)
                        callRentalsPackages(load_MORE);
                    else
                        callOutstationPackages(load_MORE);
                    // Both package listeners reset this flag in onSuccess and onFailed, so paging
                    // stops only while a request is pending.
                    loading = true;
                }
            }
        });

    }

    /**
     * Builds the outstation request (type "1") for the selected city and sends it. Requires
     * selectedCityData to be set first, because a null city fails with a NullPointerException
     * before any request is sent.
     */
    private void callOutstationPackages(int isMoreCall) {
        if(isMoreCall==load_MORE)
            if(rAdapter!=null) {
            // A null entry is appended as a loading placeholder row. The outstation listeners
            // remove it only when the last element is still null, so real package rows are never
            // dropped.
            outstationDetails.add(null);
            rAdapter.notifyItemInserted(outstationDetails.size() - 1);
        }
        RentalCities cities=selectedCityData;
        JSONObject object = new JSONObject();
        try {
            object.put("token",fcmtoken);
            object.put("groupid",cities.getGroupid());
            object.put("cityid",cities.getCityID());
            object.put("type","1");
            if(isMoreCall==load_initial)
                object.put("startIndex","0");
            else
                object.put("startIndex", outstationDetails.size());
            callGetPackages(object.toString(), getOutStaionListner, isMoreCall);
            selectedCityData=cities;
        }catch (JSONException ignore){}
    }

    /**
     * Builds the rentals request (type "0") for the selected city. Like the outstation call, it
     * requires selectedCityData to be set.
     */
    private void callRentalsPackages(int isMoreCall) {
        RentalCities cities=selectedCityData;
        JSONObject object = new JSONObject();
        try {
            object.put("token",fcmtoken);
            object.put("groupid",cities.getGroupid());
            object.put("cityid",cities.getCityID());
            object.put("type","0");
            if(isMoreCall==load_initial)
                object.put("startIndex","0");
            else
                object.put("startIndex", rentalDetails.size());
            callGetPackages(object.toString(), getRentalsListner, isMoreCall);
            selectedCityData=cities;
        }catch (JSONException ignore){}
    }

    /**
     * Switches the shared adapter between the rentals and outstation lists and recolours the tab
     * headers. Requires rAdapter to be non-null. An empty list shows the not-found card and, if
     * that tab has never been loaded, fires its initial request.
     */
    public void setRentals(boolean isRentals){
        if(isRentals){
            rAdapter.setRentalPackageDetails(rentalDetails);
            rAdapter.notifyDataSetChanged();
            tv_outstation.setTextColor(getResources().getColor(R.color.grey));
            tv_outstation_selector.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            tv_rental.setTextColor(getResources().getColor(R.color.white));
            tv_rental_selector.setBackgroundColor(getResources().getColor(R.color.colorAccent));

            if(rentalDetails.size()==0) {
                cardView_not_found.setVisibility(View.VISIBLE);
                // The initial-loaded flag prevents an endless refetch when the server returns no
                // rentals: the flag is set once an initial response or failure arrives.
                if(!isRentalInitalLoaded)
                    callRentalsPackages(load_initial);
            } else {
                cardView_not_found.setVisibility(View.GONE);
            }
        }else{
            rAdapter.setRentalPackageDetails(outstationDetails);
            rAdapter.notifyDataSetChanged();
            tv_outstation.setTextColor(getResources().getColor(R.color.white));
            tv_outstation_selector.setBackgroundColor(getResources().getColor(R.color.colorAccent));
            tv_rental.setTextColor(getResources().getColor(R.color.grey));
            tv_rental_selector.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            if(outstationDetails.size()==0) {
                cardView_not_found.setVisibility(View.VISIBLE);
                if(!isOutStationIntialLoaded)callOutstationPackages(load_initial);
            } else {
                cardView_not_found.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Replaces the city grid with the cities from the response. A malformed entry drops the whole
     * response silently, leaving the progress card visible.
     */
    OnServerListener getCitesList = new OnServerListener() {
        @Override
        public void onSuccess(JSONObject object, int servicecode) {
            try {
                JSONArray dataArray = object.getJSONArray("data");
                ArrayList<RentalCities> citiesList = new ArrayList<>();
                for(int i=0;i<dataArray.length();i++) {
                    JSONObject dataObject = (JSONObject) dataArray.get(i);
                    String cityID = dataObject.getString("cityid");
                    String groupid = dataObject.getString("groupid");
                    String cityName = dataObject.getString("cityname");
                    citiesList.add(new RentalCities(cityID,cityName,groupid));
                }
                setCitesAdapter(citiesList);
            }catch (JSONException ignored){

            }
        }

        @Override
        public void onFailed(int errorcode) {

        }
    };

    /**
     * Handles rentals responses. The int passed back is the isMoreCall value given to the async
     * task, so load_MORE means a paging request.
     */
    OnServerListener getRentalsListner = new OnServerListener() {
        @Override
        public void onSuccess(JSONObject object,int isAdded) {
            loading=false;
            try {
                if(isAdded==load_MORE) {
                    // only a loading placeholder (null) may be removed
                    if (rentalDetails.size() != 0 && rentalDetails.get(rentalDetails.size() - 1) == null) {
                        rentalDetails.remove(rentalDetails.size() - 1);
                        rAdapter.notifyItemRemoved(rentalDetails.size());
                    }
                }else
                    isRentalInitalLoaded=true;
                dismissProgressDialog();
                setPackages(true,object);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onFailed(int isAdded) {
            loading=false;
            try {
            // Without a trailing placeholder, any failure, including a paging failure, marks
            // rentals as initially loaded, so an empty rentals tab will not refetch.
            if (isAdded==load_MORE&&rentalDetails.size() != 0&&rentalDetails.get(rentalDetails.size() - 1) == null) {
                rentalDetails.remove(rentalDetails.size() - 1);
                rAdapter.notifyItemRemoved(rentalDetails.size());
            }else
                isRentalInitalLoaded=true;
            dismissProgressDialog();}
            catch (Exception e){
                e.printStackTrace();
            }
        }
    };

    /**
     * Handles outstation responses. The progress dialog is dismissed before the list is touched,
     * so an exception below still leaves the dialog closed.
     */
    OnServerListener getOutStaionListner = new OnServerListener() {
        @Override
        public void onSuccess(JSONObject object,int isAdd) {
            loading=false;
            dismissProgressDialog();
            // Reads the last element before checking size, so this throws if the list is empty on
            // a load_MORE response. The placeholder is removed before the new page is appended,
            // which keeps adapter positions consistent.
            if (isAdd==load_MORE&&outstationDetails.get(outstationDetails.size() - 1) == null&&rAdapter!=null) {
                outstationDetails.remove(outstationDetails.size() - 1);
                rAdapter.notifyItemRemoved(outstationDetails.size());
            }else
                isOutStationIntialLoaded=true;
            setPackages(false,object);
        }

        @Override
        public void onFailed(int isAdd) {
            loading=false;
            if (isAdd==load_MORE&&outstationDetails.get(outstationDetails.size() - 1) == null&&rAdapter!=null) {
                outstationDetails.remove(outstationDetails.size() - 1);
                rAdapter.notifyItemRemoved(outstationDetails.size());
            }else
                isOutStationIntialLoaded=true;
            dismissProgressDialog();
            Toast.makeText(getActivity(),getString(R.string.toastMsg_tryagain),Toast.LENGTH_SHORT).show();
        }
    };

    public void callGetCities() {
        cardView_progress.setVisibility(View.VISIBLE);
        // Only one cities request is kept running; a newer call cancels the older one.
        if (mGetCitiesAsyncTask != null && mGetCitiesAsyncTask.getStatus() == AsyncTask.Status.RUNNING) {
            mGetCitiesAsyncTask.cancel(true);
        }
        mGetCitiesAsyncTask = new GetCitiesAsyncTask(getActivity(),getCitesList).execute();
    }
    /**
     * The rentals and outstation tabs share one task slot, so starting a request for one tab
     * cancels a pending request for the other. The cancelled request's listener may then never
     * reset loading.
     */
    public void callGetPackages(String packageRequest, OnServerListener getRentalsListner,int isMoreCall) {
        if (mGetRentalPackageList != null && mGetRentalPackageList.getStatus() == AsyncTask.Status.RUNNING) {
            mGetRentalPackageList.cancel(true);
        }
        mGetRentalPackageList = new GetRentalPackageListAsyncTask(getActivity(), packageRequest, getRentalsListner,isMoreCall).execute();
    }

    private void setCitesAdapter(ArrayList<RentalCities> citiesList){
        cardView_progress.setVisibility(View.GONE);
        cardView_not_found.setVisibility(View.GONE);
        rv_citiesList.setVisibility(View.VISIBLE);
        GridLayoutManager gridCitiesLayoutManager=new GridLayoutManager(getActivity(),2);
        rv_citiesList.setLayoutManager(gridCitiesLayoutManager);
        adapter=new RentalCitiesAdapter(getActivity(),citiesList);
        rv_citiesList.setAdapter(adapter);
    }

    /**
     * Parses one page of packages and appends it to the list for the given tab. Every listed key
     * must be present. The toll, permit, active and round-trip fields must be integer strings,
     * because a NumberFormatException is not caught here.
     */
    private void setPackages(boolean isRentals ,JSONObject object){
        try {
            JSONArray detailsArray=object.getJSONArray("data");
            ArrayList<RentalPackageDetails> rentalDetails=new ArrayList<>();
            for (int i=0;i<detailsArray.length();i++){
                JSONObject packageObject=(JSONObject) detailsArray.get(i);
                String packageid=packageObject.getString("packageid");
                String groupid=packageObject.getString("groupid");
                String packageType=packageObject.getString("packagetype");
                String start=packageObject.getString("start");
                String end=packageObject.getString("end");
                String distance=packageObject.getString("distance");
                String duration=packageObject.getString("duration");
                String isroundtrip=packageObject.getString("isroundtrip");

                // Fares are keyed by cab type: 1 auto, 3 mini, 4 sedan, 5 suv. These match the
                // mSelectedCabType values set in onCabSelection; 2 is never used.
                HashMap<Integer, String> cabstartFare = new HashMap<>();
                cabstartFare.put(1, packageObject.getString("auto"));
                cabstartFare.put(3, packageObject.getString("mini"));
                cabstartFare.put(4,packageObject.getString("sedan"));
                cabstartFare.put(5, packageObject.getString("suv"));

                HashMap<Integer, String> cabExtraFare = new HashMap<>();
                cabExtraFare.put(1, packageObject.getString("autoextra"));
                cabExtraFare.put(3, packageObject.getString("miniextra"));
                cabExtraFare.put(4,packageObject.getString("sedanextra"));
                cabExtraFare.put(5, packageObject.getString("suvextra"));

                String extraDuration=packageObject.getString("durationextra");
                String phone1=packageObject.getString("phone1");
                String phone2=packageObject.getString("phone2");
                String otherinfo=packageObject.getString("otherinfo");
                int isTollIncluded=Integer.parseInt(packageObject.getString("istollincluded"));
                int ispermitincluded=Integer.parseInt(packageObject.getString("ispermitincluded"));
                int isActive=Integer.parseInt(packageObject.getString("isactive"));

                RentalPackageDetails details=new RentalPackageDetails(packageid,groupid,start,end,distance, duration,cabstartFare,cabExtraFare, isTollIncluded,
                        ispermitincluded,phone1, phone2,isActive,otherinfo,extraDuration);
                String boardingPoint = packageObject.getString("boardingpoint");
                String droppoint = packageObject.getString("droppoint");
                details.setBoardingpoint(boardingPoint);
                details.setDroppoint(droppoint);

                details.setIsroundtrip(Integer.parseInt(isroundtrip));
                rentalDetails.add(details);
            }
            // The first page creates the adapter over this local page list, and setRentals then
            // swaps in the field lists. After that, later pages only append to the fields.
            if(rAdapter==null)
                setPackagesListAdapter(rentalDetails);
            if(isRentals) {
                this.rentalDetails.addAll(rentalDetails);
                setRentals(isRentals);
            }else {
                this.outstationDetails.addAll(rentalDetails);
                setRentals(isRentals);
            }
        } catch (JSONException e) {
            Toast.makeText(getActivity(), getString(R.string.toastMsg_tryagain),Toast.LENGTH_SHORT).show();
        }


    }
    private void setPackagesListAdapter(ArrayList<RentalPackageDetails> rentalDetails){
        rv_citiesList.setVisibility(View.GONE);
        ll_rental_packages_list.setVisibility(View.VISIBLE);
        rv_packageDetails.setVisibility(View.VISIBLE);
        rAdapter=new RentalPackageDetailsAdapter(getActivity(),rentalDetails);
        LinearLayoutManager rentalsCitiesLayoutManager=new LinearLayoutManager(getActivity());
        rv_packageDetails.setLayoutManager(rentalsCitiesLayoutManager);
        // The adapter always starts on mini (3), while mSelectedCabType is static and may still
        // hold an earlier choice, so the dialog fare can differ from the highlighted cab.
        rAdapter.setSelectedCabType(3);
        rAdapter.setOnItemClickListener(new OnItemSelectListner() {
            @Override
            public void onItemSelected(Object object) {
                RentalPackageDetails details=(RentalPackageDetails) object;
                dialog_additional_info(details);
            }

            @Override
            public void onItemSelected(Object object, int i) {
                RentalPackageDetails details=(RentalPackageDetails) object;
                dialog_phoneLine(details);
            }
        });
        // setRentals runs before setAdapter; rAdapter is already assigned, so its null requirement
        // holds.
        setRentals(isRentals);
        rv_packageDetails.setAdapter(rAdapter);

    }

    public void dialog_additional_info(final RentalPackageDetails rentalPackageDetails) {
        final Dialog dialog;
        dialog = new Dialog(getActivity(), android.R.style.Theme_DeviceDefault_Light_Dialog_Alert);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_additionalinfo);

        TextView tv_additional_info_11=(TextView)dialog.findViewById(R.id.tv_additional_info11);
        TextView tv_additional_info_12=(TextView)dialog.findViewById(R.id.tv_additional_info12);
        TextView tv_additional_info_21=(TextView)dialog.findViewById(R.id.tv_additional_info21);
        TextView tv_additional_info_22=(TextView)dialog.findViewById(R.id.tv_additional_info22);
        TextView tv_additional_info_3=(TextView)dialog.findViewById(R.id.tv_additional_info3);
        TextView tv_additional_info_4=(TextView)dialog.findViewById(R.id.tv_additional_info4);
        TextView tv_additional_info_5=(TextView)dialog.findViewById(R.id.tv_additional_info5);
        TextView tv_additional_info_6=(TextView)dialog.findViewById(R.id.tv_additional_info6);
        TextView tv_boardingPoint = (TextView) dialog.findViewById(R.id.tv_boardingpoint);
        TextView tv_dropPoint = (TextView) dialog.findViewById(R.id.tv_droppoint);
        tv_boardingPoint.setText(rentalPackageDetails.getBoardingpoint());
        tv_dropPoint.setText(rentalPackageDetails.getDroppoint());
        String tollcharge = getString((rentalPackageDetails.getIstollincluded() == 1) ? R.string.text_toll_charge_in : R.string.text_toll_charge_out);
        String permitcharge = getString((rentalPackageDetails.getIspermitincluded() == 1) ? R.string.text_permit_charge_in : R.string.text_permit_charge_out);
        String roundtrip = getString((rentalPackageDetails.getIsroundtrip() == 1) ? R.string.text_round_trip : R.string.text_one_way_trip);
        tv_additional_info_11.setText(getString(R.string.text_extra_fare_km,rentalPackageDetails.getDistance()));
        // Shows the extra-per-km fare for the currently selected cab type. It prints "null/km" if
        // that type has no entry.
        tv_additional_info_12.setText(rentalPackageDetails.getCabExtraFare().get(mSelectedCabType) + "/km");
        // Duration must be an integer string and is divided by 60 with integer division, so, for
        // example, 150 shows as 2.
        tv_additional_info_21.setText(getString(R.string.text_extra_fare_min,""+Integer.parseInt(rentalPackageDetails.getDuration())/60));
        tv_additional_info_22.setText(rentalPackageDetails.getDurationextra() + "/min");
        tv_additional_info_3.setText(getString(R.string.text_parking_charges));
        tv_additional_info_3.setText(getString(R.string.text_parking_charges));
        tv_additional_info_3.setText(getString(R.string.text_parking_charges));
        tv_additional_info_4.setText(tollcharge);
        tv_additional_info_5.setText(permitcharge);
        tv_additional_info_6.setText(roundtrip);

        Button bt_ok = dialog.findViewById(R.id.bt_ok);
        bt_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public void dialog_phoneLine(final RentalPackageDetails details) {
        final Dialog dialog;
        dialog = new Dialog(getActivity(), android.R.style.Theme_DeviceDefault_Dialog_NoActionBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_phone_selection);
        TextView tv_phone1 = (TextView) dialog.findViewById(R.id.tv_phoneline1);
        TextView tv_phone2 = (TextView) dialog.findViewById(R.id.tv_phoneline2);
        tv_phone1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                makeCall(details.getPhone1());
                dialog.dismiss();
            }
        });

        tv_phone2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                makeCall(details.getPhone2());
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    private void makeCall(String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        startActivity(intent);
    }

    public ArrayList<RentalPackageDetails> getSampleDetails() {
        ArrayList<RentalPackageDetails> rentalPackageDetails = new ArrayList<>();
        return rentalPackageDetails;
    }


    public void showProgressDialog(String message) {
        // A new dialog is created only when none is showing, so repeated calls keep the first
        // message.
        if (mProgressDialog == null || !mProgressDialog.isShowing()) {
            mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.setMessage(message);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }
    }

    public void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }
    /**
     * Returns false when it only goes back from the package list to the city grid. It resets both
     * lists, the paging flags and the adapter, so the next city starts fresh. Returns true after
     * popping the fragment.
     */
    public boolean closeFragment(){
        if (rv_packageDetails.getVisibility() == View.VISIBLE){
            ll_rental_packages_list.setVisibility(View.GONE);
            rv_packageDetails.setVisibility(View.GONE);
            rv_citiesList.setVisibility(View.VISIBLE);
            cardView_not_found.setVisibility(View.GONE);
            rentalDetails.clear();
            outstationDetails.clear();
            loading=false;
            isOutStationIntialLoaded=false;
            isRentalInitalLoaded=false;
            isRentals=false;
            rAdapter=null;
            return false;
        }else {
            getFragmentManager().popBackStack();
            return true;
        }
    }
    private void shareUsingMail() {
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        emailIntent.setData(Uri.parse("mailto:" + getResources().getString(R.string.text_helpline_email)));
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, R.string.text_share_feedback);
        try {
            startActivity(Intent.createChooser(emailIntent, getString(R.string.text_send_email)));
        } catch (Exception ex) {
            Toast.makeText(getActivity(), getResources().getString(R.string.text_Places_UnknownError), Toast.LENGTH_SHORT).show();
        }
    }
    private void sendFireBaseAnalytics(String event, Bundle params){
        AnalyticsHelper.getInstance().logEvent(event, params);
    }
    /**
     * Highlights the tapped cab and stores its fare key (mini 3, micro 4, prime 5, auto 1), then
     * redraws the packages. It requires rAdapter to exist, which means a city's packages must have
     * loaded before a cab is tapped.
     */
    private final View.OnClickListener onCabSelection = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_cab_mini:
                    iv_mini.setBackgroundResource(R.drawable.ic_cab_selection);
                    iv_mini.setColorFilter(ContextCompat.getColor(getActivity(), R.color.white));
                    iv_micro.setBackgroundResource(R.drawable.ic_cab_unselection);
                    iv_micro.setColorFilter(ContextCompat.getColor(getActivity(), R.color.black));
                    iv_prime.setBackgroundResource(R.drawable.ic_cab_unselection);
                    iv_prime.setColorFilter(ContextCompat.getColor(getActivity(), R.color.black));
                    iv_auto.setBackgroundResource(R.drawable.ic_cab_unselection);
                    iv_auto.setColorFilter(ContextCompat.getColor(getActivity(), R.color.black));
                    mSelectedCabType = 3;
                    break;
                case R.id.iv_cab_micro:
                    iv_mini.setBackgroundResource(R.drawable.ic_cab_unselection);
                    iv_mini.setColorFilter(ContextCompat.getColor(getActivity(), R.color.black));
                    iv_micro.setBackgroundResource(R.drawable.ic_cab_selection);
                    iv_micro.setColorFilter(ContextCompat.getColor(getActivity(), R.color.white));
                    iv_prime.setBackgroundResource(R.drawable.ic_cab_unselection);
                    iv_prime.setColorFilter(ContextCompat.getColor(getActivity(), R.color.black));
                    iv_auto.setBackgroundResource(R.drawable.ic_cab_unselection);
                    iv_auto.setColorFilter(ContextCompat.getColor(getActivity(), R.color.black));
                    mSelectedCabType = 4;
                    break;
                case R.id.iv_cab_prime:
                    iv_mini.setBackgroundResource(R.drawable.ic_cab_unselection);
                    iv_mini.setColorFilter(ContextCompat.getColor(getActivity(), R.color.black));
                    iv_prime.setBackgroundResource(R.drawable.ic_cab_selection);
                    iv_prime.setColorFilter(ContextCompat.getColor(getActivity(), R.color.white));
                    iv_micro.setBackgroundResource(R.drawable.ic_cab_unselection);
                    iv_micro.setColorFilter(ContextCompat.getColor(getActivity(), R.color.black));
                    iv_auto.setBackgroundResource(R.drawable.ic_cab_unselection);
                    iv_auto.setColorFilter(ContextCompat.getColor(getActivity(), R.color.black));
                    mSelectedCabType = 5;
                    break;
                case R.id.iv_cab_auto:
                    iv_mini.setBackgroundResource(R.drawable.ic_cab_unselection);
                    iv_mini.setColorFilter(ContextCompat.getColor(getActivity(), R.color.black));
                    iv_prime.setBackgroundResource(R.drawable.ic_cab_unselection);
                    iv_prime.setColorFilter(ContextCompat.getColor(getActivity(), R.color.black));
                    iv_micro.setBackgroundResource(R.drawable.ic_cab_unselection);
                    iv_micro.setColorFilter(ContextCompat.getColor(getActivity(), R.color.black));
                    iv_auto.setBackgroundResource(R.drawable.ic_cab_selection);
                    iv_auto.setColorFilter(ContextCompat.getColor(getActivity(), R.color.white));
                    mSelectedCabType = 1;
                    break;
            }
            rAdapter.setSelectedCabType(mSelectedCabType);
            rAdapter.notifyDataSetChanged();
        }
    };
}
