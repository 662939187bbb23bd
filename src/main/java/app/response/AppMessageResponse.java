/*
 * Gson result body that adds one field, read from the JSON key AppMessageResult.
 */
package app.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import api.result.ResultBody;

public final class AppMessageResponse extends ResultBody {
    @Expose @SerializedName("AppMessageResult") public MessageContent appMessageResult;

}
