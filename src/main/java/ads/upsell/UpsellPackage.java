package ads.upsell;

/**
 * The server describes one upsell package here. Each quoted key must match the server's spelling
 * exactly.
 */
public final class UpsellPackage {

    /**
     * Prices and VAT values are floats, so an amount such as 4.99 is only approximated. Do not
     * compare them for equality or sum many of them.
     */
    @qa.a_2
    @qa.c_2("priceNormalBrutto")
    public float priceNormalBrutto;
    @qa.a_2
    @qa.c_2("priceBrutto")
    public float priceBrutto;
    @qa.a_2
    @qa.c_2("priceColour")
    public String priceColour;
    @qa.a_2
    @qa.c_2("priceNormalNetto")
    public float priceNormalNetto;
    @qa.a_2
    @qa.c_2("priceNetto")
    public float priceNetto;
    /**
     * The ids are longs, so values beyond the int range survive parsing.
     */
    @qa.a_2
    @qa.c_2("priceValId")
    public long priceValId;
    @qa.a_2
    @qa.c_2("description")
    public String description;
    @qa.a_2
    @qa.c_2("vatValue")
    public float vatValue;
    @qa.a_2
    @qa.c_2("runtime")
    public int runtime;
    @qa.a_2
    @qa.c_2("isFree")
    public boolean isFree;
    @qa.a_2
    @qa.c_2("descriptionColour")
    public String descriptionColour;
    @qa.a_2
    @qa.c_2("autoPushCountBonus")
    public int autoPushCountBonus;
    @qa.a_2
    @qa.c_2("headline")
    public String headline;
    @qa.a_2
    @qa.c_2("headlineColour")
    public String headlineColour;
    @qa.a_2
    @qa.c_2("priceId")
    public long priceId;
    @qa.a_2
    @qa.c_2("autoPushCount")
    public int autoPushCount;
    @qa.a_2
    @qa.c_2("vatNormalValue")
    public float vatNormalValue;
    @qa.a_2
    @qa.c_2("badge")
    public String badge;
    /**
     * Nothing in this class sorts by order; callers have to do that themselves.
     */
    @qa.a_2
    @qa.c_2("order")
    public int order;

}
