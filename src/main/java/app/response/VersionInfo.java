/*
 * Gson model of one version entry. Its version, order and title strings start as empty strings,
 * while the details list of order-text entries stays null when the JSON lacks it. The getters
 * return the fields as stored.
 */
package app.response;

import com.google.gson.annotations.Expose;

import java.util.List;

public final class VersionInfo {
    @Expose private List<OrderText> details;
    @Expose private String version = "";
    @Expose private String order = "";
    @Expose private String title = "";


    public final List<OrderText> getDetails() {
        return this.details;
    }


    public final String getOrder() {
        return this.order;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getVersion() {
        return this.version;
    }
}
