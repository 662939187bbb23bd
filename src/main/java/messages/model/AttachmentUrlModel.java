/*
 * Holder of a URL with its name and expiry value; toString prints all three fields.
 */
package messages.model;

public final class AttachmentUrlModel {

    public String url;
    public String name;
    public long expires;

    @Override
    public final String toString() {
        return "AttachmentUrlModel{" +
                "url='" + url + '\'' +
                ", name='" + name + '\'' +
                ", expires=" + expires +
                '}';
    }
}
