/*
 * Gson-mapped entry holding a runtime and a description; runtime is an Integer, so it stays null
 * when the JSON has no such key.
 */
package service.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class AdDetail {

    @Expose @SerializedName("runtime")
    public Integer runtime;

    @Expose @SerializedName("description")
    public String description;

    public AdDetail() {

    }

}
