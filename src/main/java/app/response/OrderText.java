package app.response;

/**
 * Both fields start as empty strings rather than null.
 */
public final class OrderText {
    @qa.a_2 private String order = "";
    @qa.a_2 private String text = "";


    public final String getOrder() {
        return this.order;
    }

    public final String getText() {
        return this.text;
    }
}
