/*
 * Pairs a Context with a file name, and FileLoadTask uses the pair to open a private app file
 * through openFileInput.
 */
package app.storage;

import android.content.Context;

import java.util.HashMap;

public final class FileStore
{
  public static final HashMap instances;

  static
  {
    instances = new HashMap();
  }

  public final Context context;
  public final String fileName;

  public FileStore(Context context, String fileName)
  {
    this.context = context;
    this.fileName = fileName;
  }
}
