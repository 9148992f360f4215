package com.lanvenor.nenativemap;

/** Receives the result of MapController.pickMarker: the marker at the screen position, or null. */
public interface MarkerPickListener {

    void onMarkerPick(MarkerPickResult result, float positionX, float positionY);
}
