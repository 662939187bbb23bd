/*
 * Gson holder for the UpsellOptions object: the list of auto-push packets on offer and an autoPush
 * flag. The list stays null if its key is absent.
 */
package de.teldetec.kleinanzeigen.myads.data.entity.autopush;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UpsellOptionsEntity {

    @Expose
    @SerializedName("upsells")
    public List<AutoPushPacketEntity> upsells;

    @Expose
    @SerializedName("autoPush")
    public boolean autoPush;
}
