/*
 * Title and body text of an app message, each kept as an empty string when the JSON omits it.
 */
package de.teldetec.kleinanzeigen.data.webservice.entity.appmessage;

import com.google.gson.annotations.Expose;

public class MessageTextEntity {
    @Expose
    private String title = "";
    @Expose
    private String text = "";

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

}
