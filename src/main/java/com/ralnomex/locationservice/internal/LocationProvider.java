/*
 * One location source; provide starts a lookup and reports its outcome through the given callback.
 */
package com.ralnomex.locationservice.internal;

import android.content.Context;

import com.ralnomex.locationservice.LocationCallback;
import com.ralnomex.locationservice.LocationParameter;

public interface LocationProvider {
    void provide(Context context, LocationCallback callback, LocationParameter locationParam);
}
