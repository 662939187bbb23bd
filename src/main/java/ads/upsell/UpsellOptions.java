package ads.upsell;

import java.util.List;

public final class UpsellOptions {

    @qa.a_2
    @qa.c_2("autoPushCredit")
    public int autoPushCredit;
    @qa.a_2
    @qa.c_2("autoPush")
    public boolean autoPush;
    @qa.a_2
    @qa.c_2("autoPushStateColour")
    public String autoPushStateColour;
    @qa.a_2
    @qa.c_2("autoPushState")
    public String autoPushState;
    /**
     * This key and autopushDiscountImage use a lowercase "p", unlike the autoPush keys, and must
     * keep that spelling.
     */
    @qa.a_2
    @qa.c_2("autopushDiscount")
    public boolean autopushDiscount;
    /**
     * Both lists stay null, not empty, when the payload lacks them. Check for null before
     * iterating.
     */
    @qa.a_2
    @qa.c_2("upsells")
    public List<UpsellPackage> upsellList;
    @qa.a_2
    @qa.c_2("autoPushFrequencies")
    public List<PushInfo> autopushFrequencyList;

    @qa.a_2
    @qa.c_2("autopushDiscountImage")
    public String autopushDiscountImage;
}
