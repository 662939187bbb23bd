/*
 * Forwards companion-view events to its VAST player. URL events fire the linear creative's URL
 * trackers and then dispatch the event, creative views fire the creative-view trackers, and errors
 * are reported against the current ad.
 */
package video.vast;

import androidx.annotation.NonNull;

import ad.AdData;
import ad.LinearCreative;
import app.config2.VastError;

public final class TrackerListener implements CompanionView.VastEventCallback
{
  public final VastPlayer owner;

  public TrackerListener(@NonNull VastPlayer owner)
  {
    this.owner = owner;
  }

  @Override public final void onUrlEvent(@NonNull String eventName)
  {
    AdData adData = owner.linearCreative;
    if (adData != null && adData.urlTrackers != null) {
      owner.fireTrackers(adData.urlTrackers);
    }
    // The event is dispatched even when there is no creative or URL tracker list.
    VastPlayer.dispatchUrlEvent(owner, eventName);
  }

  @Override public final void onCreativeViewed()
  {
    if (owner.linearCreative != null) {
      owner.fireTrackers(owner.linearCreative.getTrackers(LinearCreative.CreativeEvent.CREATIVE_VIEW));
    }
  }

  @Override public final void onCreativeError(@NonNull VastError error)
  {
    owner.reportError(owner.currentAd, error);
  }
}
