/*
 * Gson envelope for a category response: the ServiceResult member fills serviceResult, which
 * getResult returns as the generic ResultBody.
 */
package app.category;

import api.result.ApiResult;
import api.result.ResultBody;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public final class CategoryEnvelope extends ApiResult implements Serializable {

  @Expose
  @SerializedName("ServiceResult")
  public CategoryResult serviceResult;

  @Override
  public final ResultBody getResult() {
    return serviceResult;
  }
}
