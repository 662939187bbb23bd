/*
 * Base for stores that report a name and an integer type and process a callback; each holds one
 * EventPayload built from the error listener passed to the constructor.
 */
package app.device;

import java.util.concurrent.ConcurrentHashMap;

public abstract class AbstractStore {
   public final EventPayload settings;

   public AbstractStore(SdkSettings.ErrorListener listener) {
      this.settings = new EventPayload(listener);
      new ConcurrentHashMap<>();
   }

   public abstract String getName();

   public abstract void process(SdkSettings.Response.Data.Callback callback);

   public abstract int getType();

   public interface Listener {
   }
}
