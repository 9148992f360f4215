/*
 * Keeps a HashMap of fare breakdowns keyed by Integer, each a TaxiFareDetails holding five
 * fare-related strings. The map given to the constructor or setter is stored by reference, not
 * copied. Later changes to the caller's map therefore show through getFareData, and changes made
 * through the returned map reach the caller's.
 */
package com.belrarix.nammaoorutaxicustomer.data;

import java.util.HashMap;

public class TaxiFareData {

    /**
     * The empty map from this initializer is always replaced by the constructor's argument, so
     * fareData is null if null was passed.
     */
    HashMap<Integer, TaxiFareDetails> fareData = new HashMap<>();

    public TaxiFareData(HashMap<Integer, TaxiFareData.TaxiFareDetails> fareData) {
        this.fareData = fareData;
    }

    public HashMap<Integer,TaxiFareDetails> getFareData() {
        return fareData;
    }

    public void setFareData(HashMap<Integer, TaxiFareDetails> fareData) {
        this.fareData = fareData;
    }

    public static class TaxiFareDetails{

        /**
         * All five values are text with package access. No sum or numeric check is made here.
         */
        String fare, baseFare, duration, extraDurationFare, extraDistanceFare;

        /**
         * The argument order differs from the field order: extraDistanceFare comes third,
         * extraDurationFare fourth and duration last. For example, new TaxiFareDetails(f, b,
         * "dist", "time", "30") stores "30" as duration and "dist" as extraDistanceFare.
         */
        public TaxiFareDetails(String fare, String baseFare, String extraDistanceFare, String extraDurationFare, String duration) {
            this.fare = fare;
            this.baseFare = baseFare;
            this.duration = duration;
            this.extraDurationFare = extraDurationFare;
            this.extraDistanceFare = extraDistanceFare;
        }

        public String getBaseFare() {
            return baseFare;
        }

        public String getDuration() {
            return duration;
        }

        public String getExtraDistanceFare() {
            return extraDistanceFare;
        }

        public String getExtraDurationFare() {
            return extraDurationFare;
        }

        public String getFare() {
            return fare;
        }

        public void setBaseFare(String baseFare) {
            this.baseFare = baseFare;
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

        public void setFare(String fare) {
            this.fare = fare;
        }
    }
}
