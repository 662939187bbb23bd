/*
 * Defines a random source whose bounded nextInt(from, until) is built on the abstract nextBits and
 * nextInt, plus a Default companion that forwards every call to a ThreadLocalRandomSource. Default
 * serializes as a proxy object that resolves back to the same companion.
 */
package util.random

import java.io.Serializable

abstract class RandomSource {

    abstract fun nextBits(bitCount: Int): Int

    abstract fun nextInt(): Int

    abstract fun nextInt(until: Int): Int

    open fun nextInt(from: Int, until: Int): Int {
        if (until > from) {
            val range = until - from
            if (range <= 0 && range != Int.MIN_VALUE) {
                // The range overflowed Int: draw until a value falls inside it.
                var value: Int
                do {
                    value = nextInt()
                } while (!(from <= value && value < until))
                return value
            }
            val offset: Int
            // A power-of-two range uses exactly log2(range) bits: range 8 has 28 leading zeros, so
            // nextBits(3) yields 0 to 7.
            if ((-range and range) == range) {
                offset = nextBits(31 - Integer.numberOfLeadingZeros(range))
            } else {
                var bits: Int
                var remainder: Int
                do {
                    // Non-negative 31-bit draws that fall in the final partial block make the
                    // check overflow below zero and are redrawn, which keeps every remainder
                    // equally likely.
                    bits = nextInt() ushr 1
                    remainder = bits % range
                } while (range - 1 + (bits - remainder) < 0)
                offset = remainder
            }
            return from + offset
        }
        throw IllegalArgumentException("Random range is empty: [$from, $until).")
    }

    companion object Default : RandomSource(), Serializable {
        private val defaultRandom: RandomSource = ThreadLocalRandomSource()

        private fun writeReplace(): Any = SerializationProxy

        override fun nextBits(bitCount: Int): Int = defaultRandom.nextBits(bitCount)

        override fun nextInt(): Int = defaultRandom.nextInt()

        override fun nextInt(until: Int): Int = defaultRandom.nextInt(until)

        override fun nextInt(from: Int, until: Int): Int = defaultRandom.nextInt(from, until)

        object SerializationProxy : Serializable {
            private fun readResolve(): Any = RandomSource
        }
    }
}
