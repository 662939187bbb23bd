/*
 * Gson model of a title and a text string, each null when missing from the JSON.
 */
package app.response;

import com.google.gson.annotations.Expose;

public final class TitledText {
    @Expose private String text;
    @Expose private String title;


    public final String getText() {
        return this.text;
    }

    public final String getTitle() {
        return this.title;
    }
}
