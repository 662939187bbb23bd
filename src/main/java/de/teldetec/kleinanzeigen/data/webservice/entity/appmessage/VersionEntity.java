/*
 * One version entry of an app message: version, order and title strings that default to empty, and
 * a list of detail lines that stays null when absent.
 */
package de.teldetec.kleinanzeigen.data.webservice.entity.appmessage;

import com.google.gson.annotations.Expose;

import java.util.List;

public class VersionEntity {

    @Expose
    private String version = "";
    @Expose
    private String order = "";
    @Expose
    private String title = "";

    @Expose
    private List<DetailEntity> details;

    public String getVersion() {
        return version;
    }

    public String getOrder() {
        return order;
    }

    public String getTitle() {
        return title;
    }

    public List<DetailEntity> getDetails() {
        return details;
    }
}
