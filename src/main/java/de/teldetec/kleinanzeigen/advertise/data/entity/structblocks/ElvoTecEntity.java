/*
 * A named block of entries. A value inside an entry can hold a further ElvoTecEntity as its child,
 * so blocks form a tree of any depth.
 */
package de.teldetec.kleinanzeigen.advertise.data.entity.structblocks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ElvoTecEntity {

    @Expose
    @SerializedName("name")
    public String name;

    /**
     * The fields are boxed types, so an absent key stays null and can be told apart from false or
     * 0.
     */
    @Expose
    @SerializedName("commercial")
    public Boolean commercial;

    @Expose
    @SerializedName("required")
    public Boolean required;

    @Expose
    @SerializedName("order")
    public Integer order;

    /**
     * Starts as an empty list, so a reply without entries gives an empty list instead of null when
     * Gson builds the object through the no-arg constructor.
     */
    @Expose
    @SerializedName("entries")
    public List<ElvoTecEntryEntity> entries = new ArrayList<>();

    @Expose
    @SerializedName("entriesAdjacent")
    public Boolean entriesAdjacent;
}
