/*
 * The ServiceResult object of a registration reply, adding SaveRegistrationResult to the shared
 * base result. Gson uses the empty constructor, while code builds instances through Builder. The
 * Builder constructor takes the service info, saveRegistrationResult is optional, and build()
 * copies both into a new entity.
 */
package de.teldetec.kleinanzeigen.gallalin.data.entity.registration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import de.teldetec.kleinanzeigen.data.webservice.entity.AbstractServiceResultEntity;
import de.teldetec.kleinanzeigen.data.webservice.entity.ServiceInfoEntity;

public class ServiceResultEntity extends AbstractServiceResultEntity {

    @SerializedName("SaveRegistrationResult")
    @Expose
    public SaveRegistrationResultEntity saveRegistrationResult;

    public ServiceResultEntity() {}

    private ServiceResultEntity(Builder builder) {
        // serviceInfo belongs to the base class and is assigned straight from the builder.
        serviceInfo = builder.serviceInfo;
        saveRegistrationResult = builder.saveRegistrationResult;
    }

    public static final class Builder {
        private ServiceInfoEntity serviceInfo;
        private SaveRegistrationResultEntity saveRegistrationResult;

        public Builder(ServiceInfoEntity serviceInfoEntity) {
            this.serviceInfo = serviceInfoEntity;
        }

        /**
         * Returns the same builder so calls can be chained; if this is never called, the result
         * stays null.
         */
        public Builder saveRegistrationResult(SaveRegistrationResultEntity val) {
            saveRegistrationResult = val;
            return this;
        }

        public ServiceResultEntity build() {
            return new ServiceResultEntity(this);
        }
    }
}
