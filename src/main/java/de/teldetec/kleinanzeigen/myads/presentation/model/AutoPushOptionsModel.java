/*
 * Holds whether auto-push is on and which packets are offered. A new instance has auto-push off
 * and an empty packet list.
 */
package de.teldetec.kleinanzeigen.myads.presentation.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Domain model to represent auto-push options for ad.
 */
public class AutoPushOptionsModel {

    private boolean autoPush;
    private List<AutoPushPacketModel> list;

    public AutoPushOptionsModel() {
        // Empty default keeps getList from returning null, unless setList is later given null.
        this.list = new ArrayList<>(0);
    }

    public boolean isAutoPush() {
        return autoPush;
    }

    public void setAutoPush(boolean autoPush) {
        this.autoPush = autoPush;
    }

    public List<AutoPushPacketModel> getList() {
        return list;
    }

    public void setList(List<AutoPushPacketModel> list) {
        this.list = list;
    }
}
