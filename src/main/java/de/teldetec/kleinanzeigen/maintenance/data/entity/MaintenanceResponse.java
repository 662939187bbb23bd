/*
 * Gson envelope for a maintenance call, holding the ServiceResult object. isValid extends the base
 * check with a result-code check, and getServiceResult hands the base class the parsed entity so
 * that it can read the code.
 */
package de.teldetec.kleinanzeigen.maintenance.data.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import de.teldetec.kleinanzeigen.data.webservice.entity.AbstractJsonApiResponse;
import de.teldetec.kleinanzeigen.data.webservice.entity.AbstractServiceResultEntity;

public class MaintenanceResponse extends AbstractJsonApiResponse {

    @Expose
    @SerializedName("ServiceResult")
    public ServiceResultEntity serviceResult;

    /**
     * No-arg constructor that Gson can use, with serviceResult left null until parsing fills it.
     */
    public MaintenanceResponse() {
    }

    public MaintenanceResponse(ServiceResultEntity serviceResultEntity) {
        this.serviceResult = serviceResultEntity;
    }

    @Override
    public boolean isValid() {
        // Both conditions must hold; because && short-circuits, the result code is checked only
        // after the base validation passes.
        return super.isValid() && isResultCodeOk();
    }

    /**
     * Returns the typed field as the base type, which is the hook the base class uses for its
     * result-code logic.
     */
    @Override
    protected AbstractServiceResultEntity getServiceResult() {
        return serviceResult;
    }
}
