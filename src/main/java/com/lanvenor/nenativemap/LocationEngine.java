/*
 * Holds the engine-type query that LocationComponent.getEngineType delegates to.
 */
package com.lanvenor.nenativemap;

final class LocationEngine {

    int getEngineType(){
       throw null;
    }

}
