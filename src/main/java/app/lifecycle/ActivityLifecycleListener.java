/*
 * Callback contract that is handed an Activity on attach and is told when it is destroyed.
 */
package app.lifecycle;

import android.app.Activity;

public interface ActivityLifecycleListener
{
  void onAttach(Activity activity);

  void onDestroy();
}
