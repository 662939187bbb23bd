package app.response;

/**
 * Both fields lack defaults, so text and title may be null.
 */
public final class TitledText {
    @qa.a_2 private String text;
    @qa.a_2 private String title;


    public final String getText() {
        return this.text;
    }

    public final String getTitle() {
        return this.title;
    }
}
