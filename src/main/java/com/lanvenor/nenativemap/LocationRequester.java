/*
 * Holds the update request that LocationComponent issues for non-forced locations.
 */
package com.lanvenor.nenativemap;

class LocationRequester {

    void requestUpdates() {
        throw null;
    }

}
