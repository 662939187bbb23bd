/*
 * Holder with one public ad number field, read and written directly.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.model;

public class AdNumberModel {

    public String adnumber;

}
