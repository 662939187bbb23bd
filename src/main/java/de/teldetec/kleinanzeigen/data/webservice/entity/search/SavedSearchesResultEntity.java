/*
 * List payload for saved searches. The two counters read 0 when their keys are missing, and
 * remSearches comes from the "RemSearches" array.
 */
package de.teldetec.kleinanzeigen.data.webservice.entity.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("unused")
public class SavedSearchesResultEntity {

    @Expose
    public int count;

    @Expose
    public int totalhits;

    @SerializedName("RemSearches")
    @Expose
    public List<SavedSearch> remSearches;
}
