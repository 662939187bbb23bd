/*
 * Gson model of one block in a form structure: a named, ordered group of FormEntry items with
 * required, commercial and entriesAdjacent flags. A FormEntryValue can hold a FormBlock as its
 * child, so blocks can nest.
 */
package app.model.form;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class FormBlock {

    @Expose
    @SerializedName(value="commercial")
    public Boolean commercial;
    @Expose
    @SerializedName(value="entries")
    public List<FormEntry> entries = new ArrayList<>();
    @Expose
    @SerializedName(value="entriesAdjacent")
    public Boolean entriesAdjacent;
    @Expose
    @SerializedName(value="name")
    public String name;
    @Expose
    @SerializedName(value="order")
    public Integer order;
    @Expose
    @SerializedName(value="required")
    public Boolean required;

}
