/*
 * Gson-mapped ServiceResult of the ad list call, which combines the inherited service info with
 * the ad result set.
 */
package de.teldetec.kleinanzeigen.myads.data.entity.adlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import de.teldetec.kleinanzeigen.data.webservice.entity.AbstractServiceResultEntity;
import de.teldetec.kleinanzeigen.data.webservice.entity.ServiceInfoEntity;

@SuppressWarnings("unused")
public class ServiceResultEntity extends AbstractServiceResultEntity {

    @Expose
    @SerializedName("AdResultSet")
    public AdResultSetEntity adResultSet;

    public ServiceResultEntity() {
        //used by Gson internally
    }

    private ServiceResultEntity(Builder builder) {
        // serviceInfo is an inherited field, so building sets base-class state as well as this
        // class's own field.
        serviceInfo = builder.serviceInfo;
        adResultSet = builder.adResultSet;
    }

    @SuppressWarnings("WeakerAccess")
    public static final class Builder {
        private ServiceInfoEntity serviceInfo;
        private AdResultSetEntity adResultSet;

        /**
         * The builder requires service info up front, while the ad result set is optional and
         * stays null unless adResultSet is called.
         */
        public Builder(ServiceInfoEntity serviceInfo) {
            this.serviceInfo = serviceInfo;
        }

        public Builder adResultSet(AdResultSetEntity val) {
            adResultSet = val;
            return this;
        }

        public ServiceResultEntity build() {
            return new ServiceResultEntity(this);
        }
    }
}
