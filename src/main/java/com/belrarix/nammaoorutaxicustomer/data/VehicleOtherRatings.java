package com.belrarix.nammaoorutaxicustomer.data;

/**
 * Counts of low, normal and high votes for one rating type, together with a voter total and an
 * average. The values are stored exactly as given, so the counts need not add up to ratingUsers.
 */
public class VehicleOtherRatings                                                                    /*Other than star rating to vehicle, rating for specified purpose is stored*/
{
    /**
     * These values are the ones to use for ratingType. The setter and the constructor accept any
     * int, so an unknown type is stored unchanged.
     */
    public  static  final  int TYPE_FARE_RATING         = 1;                                        /* Constant for fare rating*/
    public  static  final  int TYPE_CLEAN_RATING        = 2;                                        /* Constant for clean rating*/

    private int   ratingType;                                                                       /*  Type of Rating*/
    private int   ratingLow;                                                                        /*  Count of Low Ratting to vehicle category */
    private int   ratingNormal;                                                                     /*  count of Normal Ratting to vehicle category */
    private int   ratingHigh;                                                                       /*  count of High Ratting to vehicle category */
    private int   ratingUsers;                                                                      /*  Users who Ratting to vehicle category */
    private float ratingAverage;                                                                    /*  Average Ratting to vehicle category */

    public float getRatingAverage() {
        return ratingAverage;
    }

    public int getRatingHigh() {
        return ratingHigh;
    }

    public int getRatingLow() {
        return ratingLow;
    }

    public int getRatingNormal() {
        return ratingNormal;
    }

    public int getRatingType() {
        return ratingType;
    }

    public int getRatingUsers() {
        return ratingUsers;
    }

    public void setRatingAverage(float ratingAverage) {
        this.ratingAverage = ratingAverage;
    }

    public void setRatingHigh(int ratingHigh) {
        this.ratingHigh = ratingHigh;
    }

    public void setRatingLow(int ratingLow) {
        this.ratingLow = ratingLow;
    }

    public void setRatingNormal(int ratingNormal) {
        this.ratingNormal = ratingNormal;
    }

    public void setRatingType(int ratingType) {
        this.ratingType = ratingType;
    }

    public void setRatingUsers(int ratingUsers) {
        this.ratingUsers = ratingUsers;
    }

    /**
     * Every count and the average start at 0 and ratingType starts at 0, which matches neither
     * TYPE_ constant.
     */
    public VehicleOtherRatings() {
    }

    /**
     * Arguments go in the order type, low, normal, high, users, average. For example
     * (TYPE_CLEAN_RATING, 1, 3, 6, 10, 4.2f) records 10 users, of whom 6 gave a high rating.
     */
    public VehicleOtherRatings(int ratingType, int ratingLow, int ratingNormal, int ratingHigh, int ratingUsers, float ratingAverage) {
        this.ratingType = ratingType;
        this.ratingLow = ratingLow;
        this.ratingNormal = ratingNormal;
        this.ratingHigh = ratingHigh;
        this.ratingUsers = ratingUsers;
        this.ratingAverage = ratingAverage;
    }
}
