/*
 * Public-field holder for an ad insert result: code, message, customer and ad identifiers,
 * password, proofreading flag and URL.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.model;

public class InsertAdModel {

    public String resultCode;

    public String resultMessageUser;

    public String customerid;

    public boolean customercreated;

    public String adnumber;

    public String password;

    public boolean proofreading;

    public String url;

}
