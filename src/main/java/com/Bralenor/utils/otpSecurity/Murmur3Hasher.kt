/*
 * Computes a seeded 32-bit hash of a byte array. hash reads the key in four-byte little-endian
 * blocks, scrambles each with mixK and folds it into a running value with a rotation and a
 * multiply-add. It then folds in one to three leftover bytes, mixes in the length and finishes
 * with finalMix. The only state is the immutable seed, so one instance can hash any number of
 * keys.
 */
package com.Bralenor.utils.otpSecurity

/**
 * Different seeds give unrelated results for the same key; the default seed is 0.
 */
class Murmur3Hasher(private val seed: UInt = 0u) {


    /**
     * Shift-xor and multiply rounds spread every input bit across the result; the mixing depends
     * on Int multiplication wrapping.
     */
    private fun finalMix(h: Int): Int {
        var h = h
        h = (h xor (h ushr 16)) * -2048144789
        h = (h xor (h ushr 13)) * -1028477387
        h = h xor (h ushr 16)
        return h
    }

    private fun readUnsignedByte(bytes: ByteArray, index: Int): Int {
        return bytes[index].toInt() and 0xff
    }

    /**
     * Assembles four bytes lowest-first, so bytes 01 02 03 04 give 0x04030201.
     */
    private fun readIntLE(bytes: ByteArray, index: Int): Int {
        return (readUnsignedByte(bytes, index)
                or (readUnsignedByte(bytes, index + 1) shl 8)
                or (readUnsignedByte(bytes, index + 2) shl 16)
                or (readUnsignedByte(bytes, index + 3) shl 24))
    }

    /**
     * Multiplies, rotates, then multiplies again, all in wrapping Int arithmetic.
     */
    private fun mixK(k: Int, r: Int, c1: Int, c2: Int): Int {
        var k = k
        k = k * c1
        k = k.rotateLeft(r)
        k *= c2
        return k
    }

    private companion object


    fun hash(key: ByteArray): UInt {
        var h = seed.toInt()
        val length = key.size
        // For a 7-byte key, roundedEnd is 4, so one block is read and tail is 3.
        val roundedEnd = (length / 4) * 4
        var j = 0

        // for each 4 byte chunk of `key`
        while (j < roundedEnd) {
            // little endian load order
            val k = readIntLE(key, j)
            j += 4
            h = (h xor mixK(k, 15, -862048943, 461845907))
            h = h.rotateLeft(13)
            h = h * 5 + -430675100
        }

        /**
         * tail of the key (if the length of key isn't a multiple of four)
         */
        val tail = length - roundedEnd
        var k1 = 0
        // Kotlin's when has no fall-through, so each branch reads all of its own tail bytes; a
        // tail of 0 matches no branch and leaves h unchanged.
        when (tail) {
            3 -> {
                k1 = k1 xor (readUnsignedByte(key, roundedEnd + 2) shl 16)
                k1 = k1 xor (readUnsignedByte(key, roundedEnd + 1) shl 8)
                k1 = k1 xor readUnsignedByte(key, roundedEnd)
                h = h xor mixK(k1, 15, -862048943, 461845907)
            }
            2 -> {
                k1 = k1 xor (readUnsignedByte(key, roundedEnd + 1) shl 8)
                k1 = k1 xor readUnsignedByte(key, roundedEnd)
                h = h xor mixK(k1, 15, -862048943, 461845907)
            }
            1 -> {
                k1 = k1 xor readUnsignedByte(key, roundedEnd)
                h = h xor mixK(k1, 15, -862048943, 461845907)
            }
        }

        // finalize the hash
        h = h xor length
        // Mixing in the length keeps apart keys that differ only by trailing zero bytes, since
        // those bytes leave h unchanged.
        h = finalMix(h)
        // toUInt reinterprets the same 32 bits, so a negative Int comes back as a value above 2^31
        // - 1.
        return h.toUInt()
    }


}
