/*
 * Describes one rental package: route endpoints, distance and duration, per-cab fare tables, extra
 * charges, inclusion flags, contact phones and notes. The constructor fills most fields.
 * extrachargePerKM, extraChargePerMin, isroundtrip, droppoint and boardingpoint keep their
 * defaults of null or 0 until their setters are called. The fare maps are stored by reference, so
 * later changes to a map passed in, or to one returned by its getter, show up in this object.
 */
package com.belrarix.nammaoorutaxicustomer.data;

import java.util.HashMap;

public class RentalPackageDetails {

    String packageID;
    String groupID;
    String fromLocation;
    String toLocation;
    String distance;
    String duration;

    /**
     * Integer keys mapped to fare strings; this class never reads or checks the keys or values.
     */
    HashMap<Integer,String> cabFare;
    HashMap<Integer,String> cabExtraFare;

    String extrachargePerKM;
    String extraChargePerMin;

    /**
     * Stored as an int with no range check, so any value passed in is kept as given.
     */
    int istollincluded;
    int ispermitincluded;

    String phone1;
    String phone2;

    /**
     * Not taken by the constructor, so it stays 0 until setIsroundtrip is called.
     */
    int isroundtrip;
    int isactive;

    String otherinfo;
    String droppoint;
    String boardingpoint;

    String durationextra;

    /**
     * Fifteen arguments, many of them adjacent Strings such as phone1 and phone2 or otherinfo and
     * durationextra, so swapped arguments compile silently; match the order against this parameter
     * list.
     */
    public RentalPackageDetails(String packageID, String groupID, String fromLocation, String toLocation, String distance, String duration, HashMap<Integer, String> cabFare, HashMap<Integer, String> cabExtraFare, int istollincluded, int ispermitincluded, String phone1, String phone2, int isactive, String otherinfo, String durationextra) {
        this.packageID = packageID;
        this.groupID = groupID;
        this.fromLocation = fromLocation;
        this.toLocation = toLocation;
        this.distance = distance;
        this.duration = duration;
        this.cabFare = cabFare;
        this.cabExtraFare = cabExtraFare;
        this.istollincluded = istollincluded;
        this.ispermitincluded = ispermitincluded;
        this.phone1 = phone1;
        this.phone2 = phone2;
        this.isactive = isactive;
        this.otherinfo = otherinfo;
        this.durationextra = durationextra;
    }

    public String getPackageID() {
        return packageID;
    }

    public String getGroupID() {
        return groupID;
    }

    public String getFromLocation() {
        return fromLocation;
    }

    public String getToLocation() {
        return toLocation;
    }

    public String getDistance() {
        return distance;
    }

    public String getDuration() {
        return duration;
    }

    /**
     * Returns the stored map itself, not a copy, so a caller editing it changes this package's
     * fares.
     */
    public HashMap<Integer, String> getCabFare() {
        return cabFare;
    }

    public HashMap<Integer, String> getCabExtraFare() {
        return cabExtraFare;
    }

    public int getIstollincluded() {
        return istollincluded;
    }

    public int getIspermitincluded() {
        return ispermitincluded;
    }

    public String getPhone1() {
        return phone1;
    }

    public String getPhone2() {
        return phone2;
    }

    public int getIsactive() {
        return isactive;
    }

    public String getOtherinfo() {
        return otherinfo;
    }

    /**
     * Null unless setDroppoint has been called, since the constructor does not take this value.
     */
    public String getDroppoint() {
        return droppoint;
    }

    public String getBoardingpoint() {
        return boardingpoint;
    }

    public int getIsroundtrip() {
        return isroundtrip;
    }

    public void setPackageID(String packageID) {
        this.packageID = packageID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public void setFromLocation(String fromLocation) {
        this.fromLocation = fromLocation;
    }

    public void setToLocation(String toLocation) {
        this.toLocation = toLocation;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setCabFare(HashMap<Integer, String> cabFare) {
        this.cabFare = cabFare;
    }

    public void setCabExtraFare(HashMap<Integer, String> cabExtraFare) {
        this.cabExtraFare = cabExtraFare;
    }

    public void setIstollincluded(int istollincluded) {
        this.istollincluded = istollincluded;
    }

    public void setIspermitincluded(int ispermitincluded) {
        this.ispermitincluded = ispermitincluded;
    }

    public void setPhone1(String phone1) {
        this.phone1 = phone1;
    }

    public void setPhone2(String phone2) {
        this.phone2 = phone2;
    }

    public void setIsactive(int isactive) {
        this.isactive = isactive;
    }

    public void setOtherinfo(String otherinfo) {
        this.otherinfo = otherinfo;
    }

    public void setDroppoint(String droppoint) {
        this.droppoint = droppoint;
    }

    public void setBoardingpoint(String boardingpoint) {
        this.boardingpoint = boardingpoint;
    }

    public void setIsroundtrip(int isroundtrip) {
        this.isroundtrip = isroundtrip;
    }

    /**
     * Null unless set, because the constructor has no extra-charge arguments.
     */
    public String getExtrachargePerKM() {
        return extrachargePerKM;
    }

    public String getExtraChargePerMin() {
        return extraChargePerMin;
    }

    public void setExtrachargePerKM(String extrachargePerKM) {
        this.extrachargePerKM = extrachargePerKM;
    }

    public void setExtraChargePerMin(String extraChargePerMin) {
        this.extraChargePerMin = extraChargePerMin;
    }

    public String getDurationextra() {
        return durationextra;
    }

    public void setDurationextra(String durationextra) {
        this.durationextra = durationextra;
    }
}
