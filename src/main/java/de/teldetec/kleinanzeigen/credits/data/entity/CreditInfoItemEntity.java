/*
 * Maps one auto-push frequency option from the credit-info JSON, such as pushes per day, runtime,
 * labels, description and badge; Integer fields remain null when absent.
 */
package de.teldetec.kleinanzeigen.credits.data.entity;

import com.google.gson.annotations.Expose;

import de.teldetec.kleinanzeigen.data.webservice.entity.AbstractServiceResultEntity;

public class CreditInfoItemEntity extends AbstractServiceResultEntity {

	@Expose
	public Integer pushesPerDay;

	@Expose
	public String runtimeLabel;

	@Expose
	public String description;

	@Expose
	public Integer runtime;

	@Expose
	public String additionalLabel;

	@Expose
	public String additionalLabelStyle;

	@Expose
	public String badge;

	@Expose
	public String pushesPerDayDesc;
}
