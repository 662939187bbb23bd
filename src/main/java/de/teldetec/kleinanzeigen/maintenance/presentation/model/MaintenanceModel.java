/*
 * Mutable holder for the maintenance state used by the presentation layer. MaintenanceTransformer
 * fills it through the setters, and callers read it back through the getters. If no setter is
 * called, the flag stays false and the dates and text stay null.
 */
package de.teldetec.kleinanzeigen.maintenance.presentation.model;

import java.util.Date;

public class MaintenanceModel {

    private boolean isMaintenance;
    private Date from;
    private Date to;
    private String localizedEndDateTime;

    public void setMaintenance(boolean maintenance) {
        isMaintenance = maintenance;
    }

    public void setFrom(Date from) {
        this.from = from;
    }

    public void setTo(Date to) {
        this.to = to;
    }

    public void setLocalizedEndDateTime(String localizedEndDateTime) {
        this.localizedEndDateTime = localizedEndDateTime;
    }

    public boolean isMaintenance() {
        return isMaintenance;
    }

    public Date getFrom() {
        return from;
    }

    public Date getTo() {
        return to;
    }

    public String getLocalizedEndDateTime() {
        return localizedEndDateTime;
    }
}
