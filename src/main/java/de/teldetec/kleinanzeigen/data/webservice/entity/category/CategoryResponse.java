/*
 * Response of the category request: Gson fills ServiceResult with a list of categories. The class
 * implements Serializable with a fixed version id.
 */
package de.teldetec.kleinanzeigen.data.webservice.entity.category;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import de.teldetec.kleinanzeigen.data.webservice.entity.AbstractJsonApiResponse;

import java.io.Serializable;
import java.util.List;

public class CategoryResponse extends AbstractJsonApiResponse implements Serializable {
    private static final long serialVersionUID = 7953244234907151894L;

    @SerializedName("ServiceResult")
    @Expose
    public ServiceResultEntity serviceResult;

    /**
     * @return ServiceResult {@link ServiceResultEntity}
     */
    @Override
    public ServiceResultEntity getServiceResult() {
        return serviceResult;
    }

    /**
     * Returns null when there is no ServiceResult or the JSON held no Categories key; callers that
     * need a non-empty list can ask hasCategories first.
     */
    public List<Category> getCategories() {
        return getServiceResult() != null ? serviceResult.categories : null;
    }

    /**
     * Checks ServiceResult, then the list, then whether it is empty, so any missing level gives
     * false instead of a NullPointerException.
     */
    public boolean hasCategories() {
        return getServiceResult() != null &&
                serviceResult.categories != null &&
                !this.serviceResult.categories.isEmpty();
    }
}
