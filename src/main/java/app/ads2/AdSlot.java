/*
 * Lifecycle contract for an ad placement: start it, destroy it, and report its position.
 */
package app.ads2;

public interface AdSlot {
    public void start();

    public void destroy();

    public int getPosition();
}
