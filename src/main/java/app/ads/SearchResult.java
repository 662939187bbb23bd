package app.ads;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public final class SearchResult implements Serializable {

    @Expose
    @SerializedName("totalads")
    private String totalAds;

    @Expose
    @SerializedName("hits")
    private String hits;
    @Expose
    @SerializedName("totalhits")
    private String totalHits;

    @SerializedName("autoPushState")
    @Expose
    private String autoPushState;

    @SerializedName("autoPushCredit")
    @Expose
    private Integer autoPushCredit;

    /**
     * Attribut, um festzustellen, ob der Suchquerystring tatsaechlich von einer EroticSearch-Terminologie ausgegangen ist
     */
    @SerializedName("eroticsearch")
    @Expose
    private boolean eroticSearch;

    @Expose
    @SerializedName("AdResult")
    private ArrayList<AdResult> adResultList;

    // ###################################################### getter ######################################################

    public final ArrayList<AdResult> getAdResults ()
    {
        if (adResultList == null) {
            adResultList = new ArrayList<>();
        }
        return adResultList;
    }

    /**
     * A null or non-numeric totalHits yields 0, e.g. "1250" gives 1250 and "" gives 0.
     */
    public final int getTotalHits()
    {
        int result = 0;
        try {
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
