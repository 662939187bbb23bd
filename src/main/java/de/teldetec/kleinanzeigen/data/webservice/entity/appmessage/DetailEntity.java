/*
 * One detail line of a version entry, with an order string and a text that both default to empty
 * strings.
 */
package de.teldetec.kleinanzeigen.data.webservice.entity.appmessage;

import com.google.gson.annotations.Expose;

public class DetailEntity {
    @Expose
    private String order = "";
    @Expose
    private String text = "";

    public String getOrder() {
        return order;
    }

    public String getText() {
        return text;
    }
}
