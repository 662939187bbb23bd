/*
 * Contract for attaching a View, loading a URL into it and applying an AdError2 config.
 */
package app.lifecycle;

import android.view.View;

import ads.AdError2;

public interface ViewBinder
{
  void attachView(View view);
  void loadUrl(String url);

  void setConfig(AdError2 config);
}
