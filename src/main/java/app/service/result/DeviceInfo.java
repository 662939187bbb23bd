/*
 * A ResultBody that Gson fills from the JSON "DeviceId" string.
 */
package app.service.result;

import api.result.ResultBody;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class DeviceInfo extends ResultBody {

    @Expose
    @SerializedName("DeviceId")
    public String deviceId;
}
