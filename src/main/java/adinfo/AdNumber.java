/*
 * Holds the "adnumber" string from the ad info reply.
 */
package adinfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class AdNumber {

    @Expose
    @SerializedName("adnumber")
    public String adnumber;
}
