/*
 * Groups one vehicle category id and an approximate fare string with a list of VehicleDetailsData
 * for that category. Both constructors create an empty list, so addVehicleDetailsList can be
 * called straight away. getVehicleDetailsList returns the live list, and setVehicleDetailsList
 * swaps in the caller's list reference.
 */
package com.belrarix.nammaoorutaxicustomer.data;

import java.util.ArrayList;

public class VehicleCategoryData {

    private  int                               vehicleCategoryId;                                                    /* Holds different vehicle types*/
    private String approximateFare;                                                                /* Holds fare of the respective category of vehicle*/
    private ArrayList<VehicleDetailsData>  vehicleDetailsList;

    public VehicleCategoryData()
    {
        vehicleDetailsList      = new ArrayList<>();
    }

    public void addVehicleDetailsList(VehicleDetailsData vehicleDetailsData)
    {
        // Appends without a duplicate check, so adding the same object twice lists it twice. If
        // setVehicleDetailsList(null) was called before, this throws NullPointerException.
        vehicleDetailsList.add(vehicleDetailsData);
    }

    public String getApproximateFare() {
        return approximateFare;
    }

    public int getVehicleCategoryId() {
        return vehicleCategoryId;
    }

    public ArrayList<VehicleDetailsData> getVehicleDetailsList() {
        return vehicleDetailsList;
    }

    public void setApproximateFare(String approximateFare) {
        this.approximateFare = approximateFare;
    }

    public void setVehicleCategoryId(int vehicleCategoryId) {
        this.vehicleCategoryId = vehicleCategoryId;
    }

    public void setVehicleDetailsList(ArrayList<VehicleDetailsData> vehicleDetailsList) {
        this.vehicleDetailsList = vehicleDetailsList;
    }

    public  VehicleCategoryData(int vehicleCategoryId, String approximateFare)
    {
        this.vehicleCategoryId  = vehicleCategoryId;
        this.approximateFare    = approximateFare;
        // Creates the list here as well, so either constructor leaves a non-null, empty list.
        vehicleDetailsList      = new ArrayList<>();
    }
}
