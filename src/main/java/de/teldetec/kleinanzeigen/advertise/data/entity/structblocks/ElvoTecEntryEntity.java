/*
 * One input entry inside a block. It carries input settings such as type, length bounds, data type
 * and date format, plus the values that can be chosen.
 */
package de.teldetec.kleinanzeigen.advertise.data.entity.structblocks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ElvoTecEntryEntity {

    @Expose
    @SerializedName("hint")
    public String hint;

    @Expose
    @SerializedName("inputType")
    public String inputType;

    /**
     * Boxed Integer, so a missing maximumLength or minimumLength stays null and can be told apart
     * from 0.
     */
    @Expose
    @SerializedName("maximumLength")
    public Integer maximumLength;

    @Expose
    @SerializedName("minimumLength")
    public Integer minimumLength;

    @Expose
    @SerializedName("order")
    public Integer order;

    @Expose
    @SerializedName("structDataType")
    public Integer structDataType;

    @Expose
    @SerializedName("dataType")
    public String dataType;

    @Expose
    @SerializedName("dateFormat")
    public String dateFormat;

    /**
     * Starts empty when the key is missing. Each value here may carry a child block, and that
     * child links this entry to deeper blocks.
     */
    @Expose
    @SerializedName("values")
    public List<ElvoTecValueEntity> values = new ArrayList<>();

    @Expose
    @SerializedName("hideTopPlaceholder")
    public Boolean hideTopPlaceholder;
}
