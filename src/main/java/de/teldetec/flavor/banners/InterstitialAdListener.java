/*
 * Single-method callback that receives an AdResult and returns a boolean from showInterstitial.
 */
package de.teldetec.flavor.banners;

import de.teldetec.kleinanzeigen.data.webservice.entity.ad.AdResult;

public interface InterstitialAdListener {

    boolean showInterstitial(AdResult adResult);

}
