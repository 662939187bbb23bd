/*
 * Mutable marker settings, defaulting to an empty title, position 0,0 and icon resource -1.
 */
package app.maps;

public final class MarkerOptions {
    public CharSequence title = "";
    public GeoPoint position = new GeoPoint(0.0d, 0.0d);
    public int iconResource = -1;
}
