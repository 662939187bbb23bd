/*
 * Holds two minimum dimension constants; the private constructor blocks instances.
 */
package de.teldetec.kleinanzeigen.gallery.presentation.model;

public class Sizes {

    public static final int MIN_WIDTH = 320;
    public static final int MIN_HEIGHT = 107;

    private Sizes() {
    }

}
