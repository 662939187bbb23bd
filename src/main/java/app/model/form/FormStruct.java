/*
 * Gson model of a whole form structure: its name and the FormBlock list that makes it up.
 */
package app.model.form;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class FormStruct {

    @Expose
    @SerializedName(value="blocks")
    public List<FormBlock> blocks;
    @Expose
    @SerializedName(value="name")
    public String name;

}
