/*
 * Gson model of one contact entry, used both in the contact list of GetContactsResult and as the
 * single item of SaveContactResult. @SerializedName maps keys such as "used" and "typid" onto
 * these fields.
 */
package app.api.contacts;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ContactItem {
    @Expose
    @SerializedName("used")
    public int addsCount;
    @Expose
    @SerializedName("candelete")
    public boolean canDelete;
    @Expose
    public String country;
    /**
     * Boxed, so a reply without an "id" key leaves this null rather than 0.
     */
    @Expose
    public Integer id;
    @Expose
    @SerializedName("inetname")
    public String inetName;
    @Expose
    public String part1;
    @Expose
    public String part2;
    @Expose
    @SerializedName("typid")
    public Integer typeId;
    @Expose
    @SerializedName("typname")
    public String typeName;
    @Expose
    public String value;
    @Expose
    public boolean verified;
}
