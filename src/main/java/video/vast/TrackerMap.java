package video.vast;

import androidx.annotation.NonNull;

import ad.LinearCreative;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/*
    |<0 sec playhead position------->| --->> |>0 sec playhead position---------->|
    {START:[Tracker1],PAUSE:[Tracker2,Tracker3]}  {PAUSE[Tracker3]}
     {
        0: {START: [Tracker1],PAUSE:[Tracker2,Tracker3]},
        2: {PAUSE[Tracker3]},
        3: ...
     }

 */
public final class TrackerMap
{
  /**
   * TreeMap keeps offsets in ascending order, so iteration follows playhead position.
   */
  public final TreeMap<Integer, Map<LinearCreative.CreativeEvent, List>> offsetEvents;
  public final EventSource                                               owner;

  public TrackerMap(@NonNull EventSource source)
  {
    offsetEvents = new TreeMap<>();
    owner = source;
  }

  /**
   * A method which should be called to add trackers in map. Trackers are grouped by their time
   * offset and event.
   *
   * @param offset   A time offset.
   * @param event    A track for given time offset.
   * @param trackers A list of tracker data.
   */
  public final void addTrackers(@NonNull Integer offset, @NonNull LinearCreative.CreativeEvent event, @NonNull ArrayList trackers)
  {
    // Duplicate trackers are kept; nothing is de-duplicated.
    Map<LinearCreative.CreativeEvent, List> events = offsetEvents.get(offset);
    if (events == null) {
      // No entry exist for this position
      // create an entry and add tracker to it.
      events = new HashMap<>();
      // The caller's list is stored as is, not copied, so a later call with the same offset and
      // event appends into that same list.
      events.put(event, trackers);

      offsetEvents.put(offset, events);

    } else {
      // entry exist in map add tracker to event list
      List eventTrackers = events.get(event);
      if (eventTrackers == null) {
        // if no trackers for event exist then add it in map
        events.put(event, trackers);
      } else {
        // just add list of trackers in existing trackers.
        eventTrackers.addAll(trackers);
      }
    }
  }
}
