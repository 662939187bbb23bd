/*
 * Gson model for the "ServiceResult" body. Its "Suggestions" array becomes the suggestions list,
 * which stays null when the key is missing.
 */
package suggest;

import api.result.ResultBody;
import java.util.List;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class SuggestionsResult extends ResultBody {

    @Expose
    @SerializedName(value = "Suggestions")
    public List<Suggestion> suggestions;
}
