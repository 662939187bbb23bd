/*
 * Single-method callback that receives a GoogleMapAdapter when it is invoked.
 */
package app.maps;

import maps.GoogleMapAdapter;

public interface MapReadyCallback {
    void onMapReady(GoogleMapAdapter maps);
}
