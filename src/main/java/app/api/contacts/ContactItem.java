package app.api.contacts;

import qa.a_2;
import qa.c_2;

/**
 * One contact entry. Several JSON names differ from the field names.
 */
public final class ContactItem {
    /**
     * Read from "used", not from a key named after the field.
     */
    @a_2
    @c_2("used")
    public int addsCount;
    @a_2
    @c_2("candelete")
    public boolean canDelete;
    @a_2
    public String country;
    @a_2
    public Integer id;
    @a_2
    @c_2("inetname")
    public String inetName;
    @a_2
    public String part1;
    @a_2
    public String part2;
    @a_2
    @c_2("typid")
    public Integer typeId;
    @a_2
    @c_2("typname")
    public String typeName;
    @a_2
    public String value;
    @a_2
    public boolean verified;
}
