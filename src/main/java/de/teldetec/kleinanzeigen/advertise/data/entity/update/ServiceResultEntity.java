/*
 * Update variant of the service result. It adds the AdResultSet wrapper that holds the updated ad,
 * and is null if the key is absent.
 */
package de.teldetec.kleinanzeigen.advertise.data.entity.update;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import de.teldetec.kleinanzeigen.data.webservice.entity.AbstractServiceResultEntity;

public class ServiceResultEntity extends AbstractServiceResultEntity {

    @Expose
    @SerializedName("AdResultSet")
    public UpdateAdResultSet adResultSet;
}
