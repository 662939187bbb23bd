/*
 * Holds the two DTB slot identifiers used for small and for larger search banners; it cannot be
 * instantiated.
 */
package de.teldetec.flavor.banners;

public class AmazonConfig {

    public static final String AMAZON_UUID_SLOT_SMALL = "AMAZON_SLOT_UUID_SMALL";
    public static final String AMAZON_UUID_SLOT_LARGE = "AMAZON_SLOT_UUID_LARGE";

    private AmazonConfig() {
    }
}
