/*
 * Keeps one loader per file name in a shared static map and runs FileLoadTask on the given
 * executor. getInstance is keyed on FileStore.fileName, so a second call with the same name
 * returns the first loader, and the executor and store passed on that call are ignored. startLoad
 * stores the submitted work in pending so that repeated calls do not queue duplicate loads.
 */
package app.storage;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;

import w7.b0_2;
import w7.m_2;

public final class CachedFileLoader
{
  public static final HashMap instances;

  static
  {
    instances = new HashMap();
  }

  public final ExecutorService executor;
  public b0_2 pending;
  public final FileStore key;

  public CachedFileLoader(ExecutorService executor, FileStore key)
  {
    this.executor = executor;
    this.key = key;
    this.pending = null;
  }

  public static synchronized CachedFileLoader getInstance(ExecutorService executor, FileStore cache)
  {
    String _key = cache.fileName;
    if (true != instances.containsKey(_key))
    {
      instances.put(_key, new CachedFileLoader(executor, cache));
    }
    return (CachedFileLoader) instances.get(_key);
  }

  public final synchronized void startLoad()
  {
    b0_2 pendingCacheLoad = this.pending;
    // Because && binds tighter than ||, a new load is submitted only when nothing is pending, or
    // when pending.n() is true and pending.o() is false.
    if (pendingCacheLoad == null || pendingCacheLoad.n() && !this.pending.o())
    {
      pending = m_2.c(new FileLoadTask(key), executor);
    }
  }
}
