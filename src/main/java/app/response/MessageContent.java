/*
 * Gson model of an app message: a list of version entries and one titled text. Each stays null
 * when the JSON lacks it.
 */
package app.response;

import com.google.gson.annotations.Expose;

import java.util.List;

public final class MessageContent {
    @Expose private List<VersionInfo> versions;
    @Expose private TitledText text;


    public final List<VersionInfo> getVersions() {
        return this.versions;
    }

    public final TitledText getText() {
        return this.text;
    }
}
