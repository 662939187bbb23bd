/*
 * List variant of the service result. It uses the same "RemSearchResultSet" key as the
 * single-search entity but binds it here to a SavedSearchesResultEntity wrapper.
 */
package de.teldetec.kleinanzeigen.data.webservice.entity.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import de.teldetec.kleinanzeigen.data.webservice.entity.AbstractServiceResultEntity;

@SuppressWarnings("unused")
public class SavedSearchesServiceResultEntity extends AbstractServiceResultEntity {

    @SerializedName("RemSearchResultSet")
    @Expose
    public SavedSearchesResultEntity remSearchResultSet;
}
