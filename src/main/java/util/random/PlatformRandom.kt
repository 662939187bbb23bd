package util.random

import java.util.Random

abstract class PlatformRandom : RandomSource() {
    /**
     * Every method fetches implementation() per call rather than caching it, so a subclass can
     * hand out per-thread instances.
     */
    abstract fun implementation(): Random

    // Takes the top bitCount bits of a random int; yields 0 when bitCount is 0.
    final override fun nextBits(bitCount: Int): Int =
        (implementation().nextInt() ushr (32 - bitCount)) and (-bitCount shr 31)

    final override fun nextInt(): Int {
        return implementation().nextInt()
    }

    final override fun nextInt(until: Int): Int {
        return implementation().nextInt(until)
    }
}
