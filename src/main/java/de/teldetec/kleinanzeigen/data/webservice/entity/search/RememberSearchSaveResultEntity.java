/*
 * Body of "RememberSearchSave". searches comes from a key of the same name and reads 0 when
 * absent; rememberSearch stays null without "RememberSearch".
 */
package de.teldetec.kleinanzeigen.data.webservice.entity.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RememberSearchSaveResultEntity {

    @Expose
    public int searches;

    @SerializedName("RememberSearch")
    @Expose
    public List<RememberSearch> rememberSearch;
}
