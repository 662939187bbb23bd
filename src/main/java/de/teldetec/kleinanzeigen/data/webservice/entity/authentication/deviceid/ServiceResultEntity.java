/*
 * Carries the device id string from the JSON key "DeviceId", and is null when that key is absent.
 */
package de.teldetec.kleinanzeigen.data.webservice.entity.authentication.deviceid;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import de.teldetec.kleinanzeigen.data.webservice.entity.AbstractServiceResultEntity;

public class ServiceResultEntity extends AbstractServiceResultEntity {

    @Expose
    @SerializedName("DeviceId")
    public String deviceId;

}
