/*
 * Adds the "UpsellOptions" payload to the shared service-result fields; it stays null when the
 * JSON has no such key.
 */
package de.teldetec.kleinanzeigen.data.webservice.entity.upselloptions;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import de.teldetec.kleinanzeigen.data.webservice.entity.AbstractServiceResultEntity;

public class ServiceResultEntity extends AbstractServiceResultEntity {

	@Expose
	@SerializedName("UpsellOptions")
	public UpsellOptionsEntity upsellOptions;
}
