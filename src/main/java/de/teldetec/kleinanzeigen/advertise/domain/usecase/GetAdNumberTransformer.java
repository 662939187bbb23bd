/*
 * Copies the ad number from a GetAdNumberResponse into a new AdNumberModel. It reads through
 * serviceResult and adInfo without checks, so both must be non-null.
 */
package de.teldetec.kleinanzeigen.advertise.domain.usecase;

import de.teldetec.kleinanzeigen.advertise.data.entity.adnumber.GetAdNumberResponse;
import de.teldetec.kleinanzeigen.advertise.presentation.model.AdNumberModel;

public class GetAdNumberTransformer {

  public AdNumberModel transform(GetAdNumberResponse getAdNumberResponse) {
    AdNumberModel adNumberModel = new AdNumberModel();
    adNumberModel.adnumber = getAdNumberResponse.serviceResult.adInfo.adnumber;
    return adNumberModel;
  }

}
