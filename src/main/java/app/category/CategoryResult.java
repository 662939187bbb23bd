/*
 * Response body whose Categories JSON array Gson maps into a list of Category records.
 */
package app.category;

import api.result.ResultBody;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public final class CategoryResult extends ResultBody implements Serializable {

  @Expose
  @SerializedName("Categories")
  public List<Category> categories;

}
