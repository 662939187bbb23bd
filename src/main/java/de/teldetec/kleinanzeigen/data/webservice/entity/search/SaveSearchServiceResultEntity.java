/*
 * Save-search service result: the inherited fields plus the "RememberSearchSave" object, which
 * Gson leaves null when the JSON has no such key.
 */
package de.teldetec.kleinanzeigen.data.webservice.entity.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import de.teldetec.kleinanzeigen.data.webservice.entity.AbstractServiceResultEntity;

@SuppressWarnings("unused")
public class SaveSearchServiceResultEntity extends AbstractServiceResultEntity {

    @SerializedName("RememberSearchSave")
    @Expose
    public RememberSearchSaveResultEntity rememberSearchSave;
}
