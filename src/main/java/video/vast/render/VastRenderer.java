/*
 * Drives a VAST video ad. The constructor registers this renderer as the listener of both the
 * player and the view observer. setOptions stores the ad listener. setListener arms an optional
 * close timeout and runs a VastParser task on the descriptor's partner name, or reports failure
 * when there is none. onStart cancels that pending timeout. destroy sends a final tracking event,
 * frees the player, icon and companion, and detaches the view observer and measurement session.
 */
package video.vast.render;

import android.view.View;

import ad.CreativeEvents;

import app.lifecycle.PresenterContract;

import bidding.api.AdDescriptor;
import bidding.api.AdViewListener;

import com.pubmatic.sdk.common.log.POBLog;

import core.AdError2;
import core.AdManager;

import measurement.ClickTracker;

import parser.ParseTask;
import parser.VastParser;

import video.vast.AdRenderer;
import player.CompanionView;
import video.vast.IconWidget;
import video.vast.VastPlayer;
import video.vast.VideoPlayer;
import player.VideoPlayerView;

import services.AdServices;

import utility.ClickResolver;
import utility.DelayedTask;
import utility.PlayerUtils;

import viewability.IconController;
import viewability.IconDismiss;
import viewability.ViewObserver;

public final class VastRenderer implements
        PresenterContract,
        AdRenderer,
        ViewObserver.Listener,
        VastPlayer.Listener
{

    public final VastPlayer vastView;
    public final ViewObserver viewObserver;
    public final String placement;

    /**
     * Set by setListener just before parsing begins.
     */
    public AdDescriptor descriptor;

    /**
     * A positive value arms the close timeout in setListener, and zero or less disables it. It
     * must be set before setListener to have any effect.
     */
    public long delayMillis;
    public DelayedTask delayedTask;

    /**
     * ClickListener reads this to stop forwarding icon events.
     */
    public boolean isDestroyed;

    public AdViewListener listener;
    /**
     * Set only when the options object also implements RendererListener. Otherwise it keeps its
     * previous value.
     */
    public RendererListener viewListener;

    /**
     * destroy finishes and clears this. ViewUpdater starts it on the player view.
     */
    public ClickTracker adSession;
    public ClickResolver primaryAd;
    public ClickResolver secondaryAd;

    public VastRenderer(VastPlayer vastView, ViewObserver viewObserver, String placement) {

        this.vastView = vastView;
        this.placement = placement;

        vastView.setVastPlayerListener(this);
        vastView.setOnSkipButtonAppearListener(this);
        this.viewObserver = viewObserver;
        // destroy clears this listener again, which removes the observer's link back to the
        // renderer.
        viewObserver.listener = this;
    }

    @Override
    public void onStart() {
        if (delayedTask != null) {
            delayedTask.cancel();
            // Nulling the field after cancelling means destroy does not cancel the same task a
            // second time.
            delayedTask = null;
        }
    }

    @Override
    public void setOptions(AdViewListener options) {

        this.listener = options;

        if (options instanceof RendererListener) {
            this.viewListener = (RendererListener) options;
        }
    }

    @Override
    public void setListener(AdDescriptor descriptor) {

        // The timer starts before the partner name is checked, so it also runs when rendering
        // fails below.
        if (delayMillis > 0L) {
            delayedTask = new DelayedTask(new TimeoutListener(this));
            delayedTask.start(delayMillis);
        }

        this.descriptor = descriptor;
        String partner = descriptor.getPartnerName();

        if (partner != null) {
            VastPlayer player = vastView;
            // Ad services are looked up from the application context, not from the view's context.
            AdServices services = AdManager.getAdServices(player.getContext().getApplicationContext());
            VastParser parser = new VastParser(services, player.wrapperLevel, player.parserListener);
            parser.requestTimeout = player.config.requestTimeout;
            // The parser gets the player's wrapper level, parser listener and request timeout, so
            // results go to that listener rather than to this method.
            PlayerUtils.execute(new ParseTask(parser, partner));
        } else {

            // A null partner name fails at once with code 1009 and the descriptor text in the
            // message. Nothing is reported when no listener is set.
            AdError2 error = new AdError2(
                    1009,
                    "Rendering failed for descriptor: " + descriptor
            );

            if (listener != null) {
                listener.onAdFailed(error);
            }
        }
    }

    @Override
    public void destroy() {

        if (delayedTask != null) {
            delayedTask.cancel();
            delayedTask = null;
        }

        VastPlayer player = vastView;
        POBLog.debug("POBVastPlayer", "Vast player destroy called!");
        // An ad that loaded but logged no impression is reported as NOT_USED, and then no close or
        // skip tracking is tried.
        if (!player.trackedEvents.contains("IMPRESSIONS") && player.trackedEvents.contains("LOADED")) {
            player.sendTrackingEvent(CreativeEvents.EventType.NOT_USED);
        } else if (player.closeTrackingEnabled) {
            // Report closing only when no close or skip event was tracked yet
            boolean closed = player.trackedEvents.contains("CLOSE_LINEAR")
                    || player.trackedEvents.contains("CLOSE")
                    || player.trackedEvents.contains("SKIP");
            // When nothing has closed yet, a completed video sends CLOSE_LINEAR if the ad has URLs
            // for it and CLOSE otherwise. Failing that, a visible skip button counts as a skip and
            // is both notified and tracked.
            if (!closed) {
                VideoPlayerView videoView;
                if (player.vastAd != null && (videoView = player.videoPlayer) != null
                        && videoView.getPlayerState() == VideoPlayer.State.COMPLETE) {
                    if (!player.vastAd.getTrackingUrls(CreativeEvents.EventType.CLOSE_LINEAR).isEmpty()) {
                        player.sendTrackingEvent(CreativeEvents.EventType.CLOSE_LINEAR);
                    } else {
                        player.sendTrackingEvent(CreativeEvents.EventType.CLOSE);
                    }
                } else {
                    View skipButton = player.skipButton;
                    if (skipButton != null && skipButton.getVisibility() == View.VISIBLE) {
                        player.notifyEvent(CreativeEvents.EventType.SKIP);
                        player.sendTrackingEvent(CreativeEvents.EventType.SKIP);
                    }
                }
            }
        }

        // The cleanup below runs whichever tracking branch was taken above.
        VideoPlayer videoPlayer = player.videoPlayer;
        if (videoPlayer != null) {
            videoPlayer.destroy();
        }
        IconWidget iconWidget = player.iconWidget;
        if (iconWidget != null) {
            iconWidget.setListener(null);
        }
        CompanionView companion = player.companionView;
        if (companion != null) {
            IconController controller = companion.controller;
            if (controller != null) {
                DelayedTask timeoutTask = controller.timeoutTask;
                if (timeoutTask != null) {
                    timeoutTask.cancel();
                    controller.timeoutTask = null;
                }
                IconDismiss dismiss = new IconDismiss(controller);
                // The dismiss runs on the controller's own handler 1000 ms later, after its
                // pending timeout task has been cancelled.
                controller.handler.postDelayed(dismiss, 1000L);
                companion.controller = null;
            }
            player.companionView = null;
        }
        player.removeAllViews();
        // Resetting viewState and nulling the widget, current ad and parser listener leave the
        // player with no references to this ad.
        player.viewState = 0;
        player.iconWidget = null;
        player.currentAd = null;
        player.parserListener = null;

        viewObserver.listener = null;
        View observed = viewObserver.view;
        // isAlive is checked before each removal because calls on a dead ViewTreeObserver throw
        // IllegalStateException. The attach-state listener belongs to the view itself and needs no
        // check.
        if (observed.getViewTreeObserver().isAlive()) {
            observed.getViewTreeObserver().removeOnGlobalLayoutListener(viewObserver);
            observed.getViewTreeObserver().removeOnScrollChangedListener(viewObserver);
        }
        if (observed.getViewTreeObserver().isAlive()) {
            observed.getViewTreeObserver().removeOnWindowFocusChangeListener(viewObserver);
        }
        observed.removeOnAttachStateChangeListener(viewObserver);

        if (adSession != null) {
            adSession.finishAdSession();
            adSession = null;
        }

        // secondaryAd is cleared here, after the measurement session has finished.
        secondaryAd = null;
    }
}
