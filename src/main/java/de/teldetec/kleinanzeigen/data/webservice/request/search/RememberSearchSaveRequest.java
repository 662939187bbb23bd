/*
 * Sends a batch of saved searches to the server as a single JSON string. execute rejects a null or
 * empty list. buildJsonFromSearches then adds the device id and, where an elm id is set, the elm
 * id and security key. It appends one object per search, built by buildJsonFromSearch.
 */
package de.teldetec.kleinanzeigen.data.webservice.request.search;

import de.teldetec.kleinanzeigen.gallalin.domain.AccountData;
import de.teldetec.kleinanzeigen.data.persistence.model.SavedSearchModel;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import de.teldetec.kleinanzeigen.data.webservice.entity.search.SaveSearchResponse;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RememberSearchSaveRequest {

  private final TeldetecJsonApi api;

  public RememberSearchSaveRequest(TeldetecJsonApi api) {
    this.api = api;
  }

  public SaveSearchResponse execute(AccountData accountData, List<SavedSearchModel> searches)
      throws JSONException {
    if (searches == null || searches.isEmpty()) {
      throw new IllegalArgumentException("No searches passed.");
    }

    String jsonParams = buildJsonFromSearches(accountData, searches);
    return api.rememberSearchSave(jsonParams);

  }

  private String buildJsonFromSearches(AccountData accountData, List<SavedSearchModel> searches)
      throws JSONException {

    long elmId = accountData.getElmIdLong();
    String securityKey = accountData.getSecurityKey();
    String deviceId = accountData.getDeviceId();

    JSONObject objJson = new JSONObject();
    // With an elm id of -1 the request carries only the device id, without elmID or securityKey.
    if (elmId != -1) {
      objJson.put("elmID", elmId);
      objJson.put("securityKey", securityKey);
    }
    objJson.put("deviceID", deviceId);

    JSONArray jsonArr = new JSONArray();

    for (SavedSearchModel s : searches) {

      jsonArr.put(buildJsonFromSearch(s));
    }
    objJson.put("searches", jsonArr);
    return objJson.toString();
  }

  private JSONObject buildJsonFromSearch(SavedSearchModel s) throws JSONException {

    JSONObject objJson = new JSONObject();
    objJson.put("search", s.getQuery());
    // Location ids equal to -1 are left out of the object rather than sent.
    if (s.getCityId() != -1) {
      objJson.put("cityid", s.getCityId());
    }
    if (s.getSuburbId() != -1) {
      objJson.put("suburbid", s.getSuburbId());
    }
    if (s.getZipcodeId() != -1) {
      objJson.put("zipcodeid", s.getZipcodeId());
    }
    // Price bounds are included only when their numeric value is above zero, so 0 or a negative
    // bound is omitted.
    if (s.getMinpriceDouble() > 0) {
      objJson.put("pricemin", s.getMinprice());
    }
    if (s.getMaxpriceDouble() > 0) {
      objJson.put("pricemax", s.getMaxprice());
    }
    objJson.put("catid", s.getCategoryid());
    // price is always present: "FREE" for free-only searches and an empty string otherwise.
    objJson.put("price", (s.isFreeOnly() ? "FREE" : ""));
    objJson.put("radius", s.getRadius());
    objJson.put("dealtype", s.getAdType());
    // commercial is 0 for private, 1 for commercial, and absent when the search has neither
    // customer type.
    if (s.isCustomerPrivate()) {
      objJson.put("commercial", 0);
    } else if (s.isCustomerCommercial()) {
      objJson.put("commercial", 1);
    }
    objJson.put("sorting", s.getSorting());
    objJson.put("name", s.getName());
    return objJson;
  }
}
