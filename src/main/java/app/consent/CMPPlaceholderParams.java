/*
 * Holds the vendor id for a placeholder. Its toString prints the id next to text, headline,
 * button, checkbox, image and listener fields that always appear as the literal null.
 */
package app.consent;

public final class CMPPlaceholderParams {
    public final String vendorId;

    public CMPPlaceholderParams(String vendorId) {
        this.vendorId = vendorId;
    }

    @Override
    public final String toString() {
        return "CMPPlaceholderParams{" +
                "vendorId='" + vendorId + '\'' +
                ", text='" + null + '\'' +
                ", headline='" + null + '\'' +
                ", buttonText='" + null + '\'' +
                ", checkboxText='" + null + '\'' +
                ", imageUrl='" + null + '\'' +
                ", cmpPlaceholderEventListener=" + null +
                '}';
    }
}
