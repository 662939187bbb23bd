/*
 * Reply to a struct-blocks request. ServiceResult leads to StructBlocksEntity, and from there down
 * through blocks, entries and values.
 */
package de.teldetec.kleinanzeigen.advertise.data.entity.structblocks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import de.teldetec.kleinanzeigen.data.webservice.entity.AbstractJsonApiResponse;
import de.teldetec.kleinanzeigen.data.webservice.entity.AbstractServiceResultEntity;

public class StructBlocksResponse extends AbstractJsonApiResponse {

    @Expose
    @SerializedName("ServiceResult")
    public ServiceResultEntity serviceResult;

    public StructBlocksResponse() {
    }

    public StructBlocksResponse(ServiceResultEntity serviceResult) {
        this.serviceResult = serviceResult;
    }

    @Override
    protected AbstractServiceResultEntity getServiceResult() {
        return serviceResult;
    }

    /**
     * Stricter than the payment and update replies: only an OK result code passes, so a
     * user-message code makes this reply invalid.
     */
    @Override
    public boolean isValid() {
        return super.isValid() && isResultCodeOk();
    }
}
