/*
 * Base for service-result bodies. Gson fills serviceInfo from the JSON key "ServiceInfo", which
 * AbstractJsonApiResponse then reads and replaces.
 */
package de.teldetec.kleinanzeigen.data.webservice.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public abstract class AbstractServiceResultEntity
{

    @Expose
    @SerializedName("ServiceInfo")
    public ServiceInfoEntity serviceInfo;

}
