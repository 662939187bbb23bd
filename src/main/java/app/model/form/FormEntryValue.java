/*
 * Gson model of one selectable option of a FormEntry: its id, display value and default flag, plus
 * an optional nested child FormBlock.
 */
package app.model.form;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class FormEntryValue {

    @Expose
    @SerializedName(value="child")
    public FormBlock child;
    @Expose
    @SerializedName(value="id")
    public Integer id;
    @Expose
    @SerializedName(value="isDefault")
    public Boolean isDefault;
    @Expose
    @SerializedName(value="value")
    public String value;

}
