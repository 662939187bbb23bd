/*
 * Gson model for one search suggestion: the suggested text and the category it belongs to.
 */
package suggest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class Suggestion {

    @Expose
    @SerializedName(value = "category")
    public SuggestionCategory category;

    @Expose
    @SerializedName(value = "suggestion")
    public String suggestion;
}
