/*
 * Gson target for one contact entry, used both in contact lists and as the item returned after a
 * save.
 */
package de.teldetec.kleinanzeigen.gallalin.data.entity.contacts;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** This entity contains all data that is contained in a GetContactsResultItem JSON object. */
public class ContactItemEntity {

    @Expose
    public Integer id;

    @Expose
    public String part1;

    @Expose
    public String part2;

    @Expose
    public String value;

    @Expose @SerializedName("inetname")
    public String inetName;

    @Expose @SerializedName("typid")
    public Integer typeId;

    @Expose @SerializedName("typname")
    public String typeName;

    /**
     * Primitive fields read false or 0 when the JSON omits them, whereas Integer fields stay null.
     */
    @Expose
    public boolean verified;

    @Expose @SerializedName("candelete")
    public boolean canDelete;

    /**
     * Filled from the JSON key "used".
     */
    @Expose @SerializedName("used")
    public int addsCount;

    @Expose
    public String country;

}
