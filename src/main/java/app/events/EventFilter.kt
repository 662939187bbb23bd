package app.events

import n4.m0_2
import n4.r_2
import n4.v_2

import org.json.JSONObject

import app.async.z_2

import z3.d_2

object EventFilter {
    var enabled = false
    val configs = ArrayList<DeprecatedEventConfig>()
    val deprecatedEventNames = HashSet<String>()

    /**
     * Removes matching events from the list in place through its iterator. With enabled false, the
     * list is left untouched.
     */
    @JvmStatic
    fun filterDeprecatedEvents(events: ArrayList<d_2>) {
        if (s4.a_2.b(EventFilter::class.java)) return
        try {
            if (!enabled) return
            val iterator = events.iterator()
            while (iterator.hasNext()) {
                val event = iterator.next()
                if (deprecatedEventNames.contains(event.u)) {
                    iterator.remove()
                }
            }
        } catch (e: Throwable) {
            s4.a_2.a(EventFilter::class.java, e)
        }
    }

    @Synchronized
    fun loadDeprecatedEvents() {
        if (s4.a_2.b(this)) return
        try {
            // Returns without changes when v_2.f yields null.
            val appSettings: r_2 = v_2.f(z_2.b(), false)
                ?: return
            val restrictiveParamJson = appSettings.m
            if (restrictiveParamJson != null && restrictiveParamJson.isNotEmpty()) {
                val deprecateParamJSON = JSONObject(restrictiveParamJson)
                // configs is rebuilt on each load, but deprecatedEventNames is only added to here.
                configs.clear()
                for (key in deprecateParamJSON.keys() ) {
                    // getJSONObject throws for a non-object value. The Exception catch then ends
                    // the load, keeping entries added before it.
                    val param = deprecateParamJSON.getJSONObject(key)
                    if (param != null) {
                        val isDeprecatedEvent = param.optBoolean("is_deprecated_event")
                        if (isDeprecatedEvent) {
                            deprecatedEventNames.add(key)
                        } else {
                            // Without a deprecated_param array the config keeps an empty list.
                            val deprecatedParamJSONArray = param.optJSONArray("deprecated_param")
                            val deprecatedParams = ArrayList<String?>()
                            val config = DeprecatedEventConfig(key, deprecatedParams)
                            if (deprecatedParamJSONArray != null) {
                                val list = m0_2.g(deprecatedParamJSONArray)
                                config.deprecatedParams = list
                            }
                            configs.add(config)
                        }
                    }
                }
            }
        } catch (ignored: Exception) {
        } catch (e: Throwable) {
            s4.a_2.a(this, e)
        }
    }

    class DeprecatedEventConfig(val eventName: String?, var deprecatedParams: List<String?>)
}
