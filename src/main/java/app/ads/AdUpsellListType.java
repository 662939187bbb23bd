package app.ads;

import java.util.List;

/**
 * Type token used to convert the ad upsell list for the database.
 */
public final class AdUpsellListType extends wa.a_2<List<AdPromotion>> {

    /**
     * Empty. The AdResult cursor constructor creates one to read its b field.
     */
    public AdUpsellListType() {
        // Deliberately left blank.
    }
}
