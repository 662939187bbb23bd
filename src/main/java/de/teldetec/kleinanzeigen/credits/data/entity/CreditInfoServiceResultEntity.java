/*
 * Wraps the service result that carries the credit info, read from the "CreditInfo" key.
 */
package de.teldetec.kleinanzeigen.credits.data.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import de.teldetec.kleinanzeigen.data.webservice.entity.AbstractServiceResultEntity;

public class CreditInfoServiceResultEntity extends AbstractServiceResultEntity {

	@Expose
	@SerializedName("CreditInfo")
	public CreditInfoEntity creditInfo;
}
