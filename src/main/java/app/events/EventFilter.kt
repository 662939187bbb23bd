/*
 * Keeps a set of deprecated event names and a list of per-event parameter configs, both parsed
 * from the restrictive data setting in the fetched app settings, and removes events whose names
 * are in that set. loadDeprecatedEvents must run before filterDeprecatedEvents has anything to
 * remove, and filtering also needs enabled set to true. The state lives in shared fields on a
 * singleton, and only loading is synchronized. Both methods hand any throwable to
 * CrashShieldHandler.
 */
package app.events

import com.facebook.FacebookSdk
import com.facebook.appevents.AppEvent
import com.facebook.internal.FetchedAppSettings
import com.facebook.internal.FetchedAppSettingsManager
import com.facebook.internal.Utility
import com.facebook.internal.instrument.crashshield.CrashShieldHandler

import org.json.JSONObject

object EventFilter {
    /**
     * Defaults to false, so filterDeprecatedEvents leaves lists untouched until a caller sets it.
     */
    var enabled = false
    /**
     * Cleared and rebuilt by each load that finds a non-empty setting, with one entry per key not
     * flagged as a deprecated event.
     */
    val configs = ArrayList<DeprecatedEventConfig>()
    /**
     * Names whose events filterDeprecatedEvents removes; loading only adds to this set.
     */
    val deprecatedEventNames = HashSet<String>()

    @JvmStatic
    fun filterDeprecatedEvents(events: ArrayList<AppEvent>) {
        if (CrashShieldHandler.isObjectCrashing(EventFilter::class.java)) return
        try {
            if (!enabled) return
            // Removing through the iterator edits the caller's list in place without a
            // ConcurrentModificationException, and the remaining events keep their order.
            val iterator = events.iterator()
            while (iterator.hasNext()) {
                val event = iterator.next()
                if (deprecatedEventNames.contains(event.name)) {
                    iterator.remove()
                }
            }
        } catch (e: Throwable) {
            CrashShieldHandler.handleThrowable(e, EventFilter::class.java)
        }
    }

    @Synchronized
    fun loadDeprecatedEvents() {
        if (CrashShieldHandler.isObjectCrashing(this)) return
        try {
            // Returns without changes when queryAppSettings yields null.
            val appSettings: FetchedAppSettings = FetchedAppSettingsManager.queryAppSettings(FacebookSdk.getApplicationId(), false)
                ?: return
            val restrictiveParamJson = appSettings.restrictiveDataSetting
            // A null or empty setting leaves both collections as they were.
            if (restrictiveParamJson != null && restrictiveParamJson.isNotEmpty()) {
                // Malformed JSON, or a key whose value is not an object, throws an exception that
                // the silent catch absorbs, ending the load with only the entries added before it.
                val deprecateParamJSON = JSONObject(restrictiveParamJson)
                configs.clear()
                for (key in deprecateParamJSON.keys() ) {
                    val param = deprecateParamJSON.getJSONObject(key)
                    if (param != null) {
                        // A missing flag reads as false. Example:
                        // {"a":{"is_deprecated_event":true},"b":{"deprecated_param":["x"]}} adds a
                        // to the name set and a config for b with params [x].
                        val isDeprecatedEvent = param.optBoolean("is_deprecated_event")
                        if (isDeprecatedEvent) {
                            deprecatedEventNames.add(key)
                        } else {
                            val deprecatedParamJSONArray = param.optJSONArray("deprecated_param")
                            val deprecatedParams = ArrayList<String?>()
                            val config = DeprecatedEventConfig(key, deprecatedParams)
                            if (deprecatedParamJSONArray != null) {
                                val list = Utility.convertJSONArrayToList(deprecatedParamJSONArray)
                                config.deprecatedParams = list
                            }
                            configs.add(config)
                        }
                    }
                }
            }
        } catch (ignored: Exception) {
        } catch (e: Throwable) {
            CrashShieldHandler.handleThrowable(e, this)
        }
    }

    /**
     * Holds one event name and its parameter names; the list stays empty unless the setting
     * supplies a deprecated_param array.
     */
    class DeprecatedEventConfig(val eventName: String?, var deprecatedParams: List<String?>)
}
