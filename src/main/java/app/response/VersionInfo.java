package app.response;

import java.util.List;

/**
 * The string fields start empty, but details has no default, so check it for null before
 * iterating.
 */
public final class VersionInfo {
    @qa.a_2 private List<OrderText> details;
    @qa.a_2 private String version = "";
    @qa.a_2 private String order = "";
    @qa.a_2 private String title = "";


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
