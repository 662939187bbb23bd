/*
 * Keeps one shared registry with two separate ArrayLists of CpuDirFilter objects, both created
 * empty in the constructor.
 */
package app.analytics;

import java.util.ArrayList;

import helpers.CpuDirFilter;

public final class ListenerRegistry
{
  public final ArrayList<CpuDirFilter> listeners;
  public final ArrayList<CpuDirFilter> pendingListeners;
  public static final ListenerRegistry instance = new ListenerRegistry();

  public ListenerRegistry()
  {
    this.listeners = new ArrayList<>();
    this.pendingListeners = new ArrayList<>();
  }
}
