/*
 * Single-search variant of the service result, binding the "RemSearchResultSet" key to one
 * SavedSearch rather than to a list wrapper.
 */
package de.teldetec.kleinanzeigen.data.webservice.entity.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import de.teldetec.kleinanzeigen.data.webservice.entity.AbstractServiceResultEntity;

public class SavedSearchSingleServiceResultEntity extends AbstractServiceResultEntity {

    @SerializedName("RemSearchResultSet")
    @Expose
    public SavedSearch savedSearch;
}
