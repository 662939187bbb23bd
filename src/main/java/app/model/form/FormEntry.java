/*
 * Gson model of one input field inside a FormBlock. It carries the field's data type, input type,
 * date format, hint, length bounds, position and placeholder flag. Its selectable options sit in
 * values, and each option may hold a nested child block.
 */
package app.model.form;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class FormEntry {

    @Expose
    @SerializedName(value="dataType")
    public String dataType;
    @Expose
    @SerializedName(value="dateFormat")
    public String dateFormat;
    @Expose
    @SerializedName(value="hint")
    public String hint;
    @Expose
    @SerializedName(value="hideTopPlaceholder")
    public Boolean hideTopPlaceholder;
    @Expose
    @SerializedName(value="inputType")
    public String inputType;
    /**
     * Boxed Integer, so a missing bound stays null rather than becoming 0.
     */
    @Expose
    @SerializedName(value="maximumLength")
    public Integer maximumLength;
    @Expose
    @SerializedName(value="minimumLength")
    public Integer minimumLength;
    @Expose
    @SerializedName(value="order")
    public Integer order;
    @Expose
    @SerializedName(value="structDataType")
    public Integer structDataType;
    @Expose
    @SerializedName(value="values")
    public List<FormEntryValue> values = new ArrayList<>();

}
