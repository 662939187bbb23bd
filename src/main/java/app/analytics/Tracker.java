/*
 * Keeps a lazily created shared instance that pairs a Timer with a Clock. The constructor sets
 * lastValue to 0 and leaves tracker and session null, so they must be assigned elsewhere.
 */
package app.analytics;

import clock.Clock;

import observers.ChangeListener;
import observers.ChangeTracker;

import timer.Timer;

public final class Tracker implements ChangeListener, StateMonitor.Listener
{
  public final Timer timer;
  public ChangeTracker tracker;
  public final Clock clock;
  public ListenerRegistry session;
  public float lastValue;
  public static Tracker instance = null;

  public Tracker(Timer timer, Clock clock)
  {
    this.lastValue = 0.0F;
    this.timer = timer;
    this.clock = clock;
  }

  /**
   * The first call builds a fresh Clock and Timer, and every later call returns that same object.
   */
  public static Tracker getInstance()
  {
    if (instance == null)
    {
      Clock clock = new Clock();
      Timer timer = new Timer();
      instance = new Tracker(timer, clock);
    }

    return instance;
  }
}
