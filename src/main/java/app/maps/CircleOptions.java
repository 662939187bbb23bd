/*
 * Mutable set of circle drawing settings, with center 0,0, zero stroke width and zIndex 0 as
 * defaults.
 */
package app.maps;

public final class CircleOptions {
    public GeoPoint center = new GeoPoint(0.0d, 0.0d);
    public int fillColor = -16777216;
    public int strokeColor = 0;
    public float strokeWidth = 0.0f;
    public int zIndex = 0;
}
