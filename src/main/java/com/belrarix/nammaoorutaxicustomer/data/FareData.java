/*
 * Holds fare figures as strings exactly as supplied, with no parsing or arithmetic. Two
 * constructors fill two separate groups of fields. One sets fare, base fare, extra distance and
 * duration fares, duration and extra amount. The other sets minimum and maximum fares, initial
 * distance and its charge, and the remaining-distance, night and traffic-delay charges. Fields
 * outside the group a constructor sets stay null until a setter assigns them, so callers must know
 * which form they hold.
 */
package com.belrarix.nammaoorutaxicustomer.data;

public class FareData {

    String baseFare;
    String fare;
    String extraDistanceFare;
    String duration;
    String extraDurationFare;
    String minFare;
    String maxFare;
    /**
     * The only private field; the others are package-private, so classes in this package can read
     * or write them without the accessors.
     */
    private String extraAmount;
    String nightCharges;
    String trafficdelaycharges;
    String remainingdistancecharge;
    String initialdistance;
    String initialdistanceCharge;

    /**
     * Argument order differs from field order: fare comes before baseFare, and extraDurationFare
     * is passed before duration. Since all six are Strings, a swapped pair still compiles.
     */
    public FareData(String fare, String baseFare, String extraDistanceFare, String extraDurationFare, String duration, String extraAmount) {
        this.fare = fare;
        this.baseFare = baseFare;
        this.duration = duration;
        this.extraDurationFare = extraDurationFare;
        this.extraDistanceFare = extraDistanceFare;
        this.extraAmount = extraAmount;

    }


    /**
     * remainingdistancecharge is the fifth argument, nightCharges the sixth and the traffic-delay
     * charge the seventh; adjacent String arguments can be swapped without any compile error.
     */
    public FareData(String minFare,String maxFare, String initialdistance,String initialdistanceCharge, String remainingdistancecharge,String nightCharges,String trafficdelaycharges_) {
        this.minFare = minFare;
        this.maxFare = maxFare;
        this.initialdistance = initialdistance;
        this.initialdistanceCharge = initialdistanceCharge;
        this.nightCharges = nightCharges;
        this.trafficdelaycharges = trafficdelaycharges_;
        this.remainingdistancecharge = remainingdistancecharge;


    }
    // ------------getters --------------------------------------------------------------
    public String getFare() {
        // Null for objects built with the seven-argument constructor unless setFare is called
        // later.
        return fare;
    }

    public String getBaseFare() {
        return baseFare;
    }

    public String getExtraDistanceFare() {
        return extraDistanceFare;
    }

    public String getDuration() {
        return duration;
    }

    public String getExtraDurationFare() {
        return extraDurationFare;
    }

    public String getExtraAmount() {
        return extraAmount;
    }
    /**
     * Null for objects built with the six-argument constructor unless setMinFare is called later.
     */
    public String getMinFare() {
        return minFare;
    }

    public String getMaxFare() {
        return maxFare;
    }
    // ----------------setters----------------------------------------------------------
    public void setBaseFare(String baseFare) {
        this.baseFare = baseFare;
    }

    public void setFare(String fare) {
        this.fare = fare;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setExtraDistanceFare(String extraDistanceFare) {
        this.extraDistanceFare = extraDistanceFare;
    }

    public void setExtraDurationFare(String extraDurationFare) {
        this.extraDurationFare = extraDurationFare;
    }

    public void setExtraAmount(String extraAmount) {
        this.extraAmount = extraAmount;
    }

    public void setMinFare(String minFare) {
        this.minFare = minFare;
    }

    public void setMaxFare(String maxFare) {
        this.maxFare = maxFare;
    }

    /**
     * Null for objects built with the six-argument constructor unless setInitialdistance is called
     * later.
     */
    public String getInitialdistance() {
        return initialdistance;
    }

    public String getInitialdistanceCharge() {
        return initialdistanceCharge;
    }

    public String getNightCharges() {
        return nightCharges;
    }

    public String getTrafficdelaycharges() {
        return trafficdelaycharges;
    }

    public String getRemainingdistancecharge() {
        return remainingdistancecharge;
    }

    public void setInitialdistance(String initialdistance) {
        this.initialdistance = initialdistance;
    }

    public void setInitialdistanceCharge(String initialdistanceCharge) {
        this.initialdistanceCharge = initialdistanceCharge;
    }

    public void setNightCharges(String nightCharges) {
        this.nightCharges = nightCharges;
    }

    public void setTrafficdelaycharges(String trafficdelaycharges) {
        this.trafficdelaycharges = trafficdelaycharges;
    }

    public void setRemainingdistancecharge(String remainingdistancecharge) {
        this.remainingdistancecharge = remainingdistancecharge;
    }
}
