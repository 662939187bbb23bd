/*
 * Gson model of an order and a text string. Each keeps its initial empty-string value when the
 * JSON omits it.
 */
package app.response;

import com.google.gson.annotations.Expose;

public final class OrderText {
    @Expose private String order = "";
    @Expose private String text = "";


    public final String getOrder() {
        return this.order;
    }

    public final String getText() {
        return this.text;
    }
}
