/*
 * Wraps a SharedPreferences instance that is supplied by the caller.
 */
package app.storage;

import android.content.SharedPreferences;

import java.util.Date;

public final class PreferenceStore
{
  public final SharedPreferences preferences;

  static
  {
    new Date(-1L);
    new Date(-1L);
  }

  public PreferenceStore(SharedPreferences preferences)
  {
    this.preferences = preferences;
  }
}
