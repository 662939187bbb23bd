/*
 * Result wrapper carrying the category list from the JSON key "Categories". It is Serializable
 * along with its response and has its own version id.
 */
package de.teldetec.kleinanzeigen.data.webservice.entity.category;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import de.teldetec.kleinanzeigen.data.webservice.entity.AbstractServiceResultEntity;

import java.io.Serializable;
import java.util.List;

public class ServiceResultEntity extends AbstractServiceResultEntity implements Serializable {
    private static final long serialVersionUID = 5581305015552134278L;

    @SerializedName("Categories")
    @Expose
    public List<Category> categories;
}
