package app.ads;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Type token used to convert the ad upsell list for the database.
 */
public final class AdUpsellListType extends TypeToken<List<AdPromotion>> {

    /**
     * Empty. The AdResult cursor constructor creates one to read its type.
     */
    public AdUpsellListType() {
        // Deliberately left blank.
    }
}
