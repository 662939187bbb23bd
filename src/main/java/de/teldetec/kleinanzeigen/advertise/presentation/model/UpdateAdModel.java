/*
 * Seven public fields with no methods or parceling; callers read and assign them directly.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.model;

public class UpdateAdModel {
    public String resultCode;
    public String resultMessageUser;
    public String url;
    public String customerid;
    public String adnumber;
    public String password;
    public boolean proofreading;
}
