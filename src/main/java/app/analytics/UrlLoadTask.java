/*
 * Wraps a WebView and a URL so that the load can be scheduled as a Runnable. WebView methods must
 * be called on the view's own thread, so run it there.
 */
package app.analytics;

import android.webkit.WebView;

public final class UrlLoadTask implements Runnable
{
  public final WebView view;
  public final String url;

  public UrlLoadTask(WebView view, String url)
  {
    this.view = view;
    this.url = url;
  }

  @Override
  public final void run()
  {
    view.loadUrl(url);
  }
}
