/*
 * ResultBody carrying the form structure, read from the StructBlocks key inside the service
 * result.
 */
package app.model.form;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import api.result.ResultBody;

public final class StructBlocksResponse extends ResultBody {

    @Expose
    @SerializedName(value="StructBlocks")
    public FormStruct structBlocks;

}
