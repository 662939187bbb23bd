/*
 * Gson-filled payload of an app message, made of a message text and a list of version entries;
 * either one is null when the JSON leaves it out.
 */
package de.teldetec.kleinanzeigen.data.webservice.entity.appmessage;

import com.google.gson.annotations.Expose;

import java.util.List;

public class AppMessageResultEntity {
    @Expose
    private MessageTextEntity text;

    @Expose
    private List<VersionEntity> versions;

    public MessageTextEntity getMessageText() {
        return text;
    }

    public List<VersionEntity> getVersions() {
        return versions;
    }

}
