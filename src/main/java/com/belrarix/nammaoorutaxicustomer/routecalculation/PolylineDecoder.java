/*
 * Decodes an encoded polyline string into a list of coordinates. Each point is read as a
 * variable-length latitude delta and then a longitude delta, and these are added to running totals
 * so every point is relative to the one before.
 */
package com.belrarix.nammaoorutaxicustomer.routecalculation;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

public class PolylineDecoder {

        public PolylineDecoder() {
        }

        public static ArrayList<LatLng> decodePoints(String points) {
            ArrayList<LatLng> lineList = new ArrayList<LatLng>();
            int len = points.length();
            int index = 0;
            int lat = 0,lng = 0;
            // An empty string gives an empty list. A string that ends in the middle of a value
            // makes charAt throw StringIndexOutOfBoundsException.
            while (index < len) {
                int b, shift = 0, result = 0;
                do {
                    // Each character minus 63 carries five data bits, low chunk first, and a value
                    // of 0x20 or more means another chunk follows.
                    b = points.charAt(index++) - 63;
                    result |= (b & 0x1f) << shift;
                    shift += 5;
                } while (b >= 0x20);
                // The lowest bit is the sign, so result 5 (binary 101) gives ~2 = -3, while result
                // 4 gives 2.
                int dlat = ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));
                lat += dlat;

                shift = 0;
                result = 0;
                do {
                    b = points.charAt(index++) - 63;
                    result |= (b & 0x1f) << shift;
                    shift += 5;
                } while (b >= 0x20);
                int dlng = ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));
                lng += dlng;

                // Totals are integers at five decimal places, so a lat of 1234567 becomes
                // 12.34567.
                double latD = lat / 100000.0;
                double lngD = lng / 100000.0;
                LatLng p = new LatLng(latD, lngD);
                lineList.add(p);
            }

            return lineList;
        }
    }
