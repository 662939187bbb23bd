/*
 * Gson model for a suggestion's category, with its id, name and url. hidden and highlight are
 * boxed Booleans, so an absent key leaves them null rather than false.
 */
package suggest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class SuggestionCategory {

    @Expose
    @SerializedName(value = "hidden")
    public Boolean hidden;

    @Expose
    @SerializedName(value = "highlight")
    public Boolean highlight;

    @Expose
    @SerializedName(value = "id")
    public String id;

    @Expose
    @SerializedName(value = "name")
    public String name;

    @Expose
    @SerializedName(value = "url")
    public String url;
}
