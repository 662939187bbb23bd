/*
 * Wraps the CustomerExists object found inside ServiceResult. The flag therefore sits below the
 * top-level response at ServiceResult, then CustomerExists, then customerExists.
 */
package de.teldetec.kleinanzeigen.gallalin.data.entity.customerexists;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import de.teldetec.kleinanzeigen.data.webservice.entity.AbstractServiceResultEntity;

public class CustomerExistsServiceResultEntity extends AbstractServiceResultEntity {

    @SerializedName("CustomerExists")
    @Expose
    public CustomerExistsEntity customerExists;

}
