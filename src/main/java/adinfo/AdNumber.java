package adinfo;

/**
 * Holds the single adnumber value carried inside the AdInfoSet entry.
 */
public final class AdNumber {

    @qa.a_2
    @qa.c_2("adnumber")
    public String adnumber;
}
