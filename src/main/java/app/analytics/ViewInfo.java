/*
 * Captures a view through a ViewReference together with its class name and a NetworkHelper
 * callback.
 */
package app.analytics;

import android.view.View;

import helpers.NetworkHelper;

import viewrefs.ViewReference;

public final class ViewInfo
{
  public final ViewReference viewHelper;
  public final String viewClassName;
  public final NetworkHelper callback;
  public final String tag;

  public ViewInfo(View view, NetworkHelper callback)
  {
    this.viewHelper = new ViewReference(view);
    // getCanonicalName returns null for anonymous or local view classes, so this field can be
    // null.
    this.viewClassName = view.getClass().getCanonicalName();
    this.callback = callback;
    this.tag = null;
  }
}
