/*
 * Maps the credit-info object from the web service JSON: auto-push state, its colour, the credit
 * count and the list of offered frequency options.
 */
package de.teldetec.kleinanzeigen.credits.data.entity;

import com.google.gson.annotations.Expose;

import de.teldetec.kleinanzeigen.data.webservice.entity.AbstractServiceResultEntity;

import java.util.List;

public class CreditInfoEntity extends AbstractServiceResultEntity {

	@Expose
	public String autoPushState;

	@Expose
	public String autoPushStateColour;

	/**
	 * Boxed, so it stays null when the field is missing from the JSON.
	 */
	@Expose
	public Integer autoPushCredit;

	@Expose
	public List<CreditInfoItemEntity> autoPushFrequencies;
}
