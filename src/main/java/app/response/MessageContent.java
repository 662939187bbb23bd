package app.response;

import java.util.List;

/**
 * Neither field has a default, so both getters return null until populated.
 */
public final class MessageContent {
    @qa.a_2 private List<VersionInfo> versions;
    @qa.a_2 private TitledText text;


    public final List<VersionInfo> getVersions() {
        return this.versions;
    }

    public final TitledText getText() {
        return this.text;
    }
}
