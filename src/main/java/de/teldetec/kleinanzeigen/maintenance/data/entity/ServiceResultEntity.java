/*
 * Service result payload that adds the parsed Maintenance object under the "Maintenance" key to
 * the fields it inherits; the field stays null when the key is absent.
 */
package de.teldetec.kleinanzeigen.maintenance.data.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import de.teldetec.kleinanzeigen.data.webservice.entity.AbstractServiceResultEntity;

public class ServiceResultEntity extends AbstractServiceResultEntity {
    @Expose
    @SerializedName("Maintenance")
    public Maintenance maintenance;
}
