/*
 * Struct-blocks variant of the service result. It adds the StructBlocks root to the inherited
 * fields and is null when the key is missing.
 */
package de.teldetec.kleinanzeigen.advertise.data.entity.structblocks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import de.teldetec.kleinanzeigen.data.webservice.entity.AbstractServiceResultEntity;

public class ServiceResultEntity extends AbstractServiceResultEntity {

    @Expose
    @SerializedName("StructBlocks")
    public StructBlocksEntity structBlocks;
}
