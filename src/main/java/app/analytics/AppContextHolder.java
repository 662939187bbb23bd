/*
 * Holds one shared, mutable Android Context that other code assigns and reads through the static
 * instance.
 */
package app.analytics;

import android.annotation.SuppressLint;
import android.content.Context;

public final class AppContextHolder
{
  @SuppressLint("StaticFieldLeak")
  public static final AppContextHolder instance = new AppContextHolder();
  public Context context;
}
