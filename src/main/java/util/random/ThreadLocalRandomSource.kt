/*
 * Gives PlatformRandom a separate java.util.Random per thread, created on that thread's first
 * call.
 */
package util.random

import java.util.Random

class ThreadLocalRandomSource : PlatformRandom() {
    val implStorage = object : ThreadLocal<Random>() {
        override fun initialValue(): Random = Random()
    }

    override fun implementation(): Random = implStorage.get()
}
