/*
 * Reads a FileStore's private app file, decodes it as UTF-8 and parses it as JSON into a Callback2
 * object. It is run as a Callable by CachedFileLoader.startLoad. Any other IOException propagates
 * to the caller.
 */
package app.storage;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;

public final class FileLoadTask implements Callable
{
  public final FileStore cache;

  public FileLoadTask(FileStore cache)
  {
    this.cache = cache;
  }

  @Override
  public final Object call() throws IOException
  {
    FileStore store = cache;
    // Locking on the store makes two tasks for the same FileStore read one after the other, never
    // at the same time.
    synchronized (store)
    {
      FileInputStream inputStream = null;
      Object callback = null;
      try
      {
        inputStream = store.context.openFileInput(store.fileName);
        int bytesAvailable = inputStream.available();
        byte[] buffer = new byte[bytesAvailable];
        inputStream.read(buffer, 0, bytesAvailable);
        String contents = new String(buffer, "UTF-8");
        callback = Callback2.fromJson(new JSONObject(contents));
      } catch (JSONException | FileNotFoundException e)
      {
        // A missing or malformed file yields null.
      } finally
      {
        // The finally block closes the stream even when read or parsing throws. A close failure is
        // thrown as an IOException.
        if (inputStream != null)
        {
          inputStream.close();
        }
      }
      return callback;
    }
  }
}
