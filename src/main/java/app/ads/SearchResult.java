/*
 * Holds search counts as text, push state, an erotic-search flag and the list of AdResult items,
 * each field tagged with a qa.c_2 name. getAdResults never returns null, getTotalHits turns the
 * hit text into an int, and setAdDate stamps every listed ad with one date.
 */
package app.ads;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public final class SearchResult implements Serializable {

    @qa.a_2
    @qa.c_2("totalads")
    private String totalAds;

    @qa.a_2
    @qa.c_2("hits")
    private String hits;
    @qa.a_2
    @qa.c_2("totalhits")
    private String totalHits;

    @qa.c_2("autoPushState")
    @qa.a_2
    private String autoPushState;

    @qa.c_2("autoPushCredit")
    @qa.a_2
    private Integer autoPushCredit;

    /**
     * Attribut, um festzustellen, ob der Suchquerystring tatsaechlich von einer EroticSearch-Terminologie ausgegangen ist
     */
    @qa.c_2("eroticsearch")
    @qa.a_2
    private boolean eroticSearch;

    @qa.a_2
    @qa.c_2("AdResult")
    private ArrayList<AdResult> adResultList;

    // ###################################################### getter ######################################################

    public final ArrayList<AdResult> getAdResults ()
    {
        // Creates and keeps an empty list when none was read, so callers can add to it and later
        // calls see the same list.
        if (adResultList == null) {
            adResultList = new ArrayList<>();
        }
        return adResultList;
    }

    public final int getTotalHits()
    {
        int result = 0;
        try {
            // A null, empty, non-numeric or out-of-int-range text throws NumberFormatException and
            // leaves 0. For example, "1234" gives 1234 and "12a" gives 0.
            result = Integer.parseInt(this.totalHits);
        }
        catch (final NumberFormatException ignored) {
            // sollte normal behandelt werden und keine Exception verursachen
        }

        return result;
    }

    // ###################################################### setter ######################################################

    /**
     * setzt das Suchdatum für alle Ads
     */
    public final void setAdDate(final Date date)
    {
        if (adResultList == null) {
            return;
        }
        for (final AdResult ad : adResultList) {
            ad.lastSearchDate = date;
        }
    }
}
