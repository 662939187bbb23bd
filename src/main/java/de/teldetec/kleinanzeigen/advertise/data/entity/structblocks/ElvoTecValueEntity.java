/*
 * A selectable value of an entry. The value's child, when set, is a nested block with its own
 * entries, which makes the structure recursive.
 */
package de.teldetec.kleinanzeigen.advertise.data.entity.structblocks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ElvoTecValueEntity {

    @Expose
    @SerializedName("id")
    public Integer id;

    @Expose
    @SerializedName("value")
    public String value;

    @Expose
    @SerializedName("child")
    public ElvoTecEntity child;

    /**
     * Boxed, so isDefault is null rather than false when the key is absent.
     */
    @Expose
    @SerializedName("isDefault")
    public Boolean isDefault;
}
