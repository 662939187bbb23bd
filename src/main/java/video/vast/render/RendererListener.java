/*
 * Player readiness and error callbacks. VastRenderer keeps an options object that implements this
 * as viewListener.
 */
package video.vast.render;

public interface RendererListener {

    void onPlayerReady();

    void onPlayerError();

}
