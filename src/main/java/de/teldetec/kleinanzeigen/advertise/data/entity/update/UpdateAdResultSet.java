/*
 * Wraps the single ad found under the JSON key Ad in an update reply.
 */
package de.teldetec.kleinanzeigen.advertise.data.entity.update;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateAdResultSet {

    @Expose
    @SerializedName("Ad")
    public UpdateAd ad;
}
