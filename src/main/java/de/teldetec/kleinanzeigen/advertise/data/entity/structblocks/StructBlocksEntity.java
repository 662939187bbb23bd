/*
 * Root of the block tree: a name plus the top-level blocks. The list starts empty if the reply has
 * no blocks key.
 */
package de.teldetec.kleinanzeigen.advertise.data.entity.structblocks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class StructBlocksEntity {

    @Expose
    @SerializedName("name")
    public String name;

    @Expose
    @SerializedName("blocks")
    public List<ElvoTecEntity> blocks = new ArrayList<>();
}
