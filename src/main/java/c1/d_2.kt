package c1

abstract class d_2 {
    companion object {
        @JvmField
        val a = arrayOf<Any?>()

        /**
         * Returns an array containing all the elements of the specified
         * [collection], or the shared empty array [a] when there are none.
         *
         * The order of elements in the array corresponds to the iteration order of the specified collection.
         */
        @JvmStatic
        fun a(collection: Collection<*>): Array<out Any?> {
            var size = collection.size
            // An empty collection returns the shared array a rather than a new one, so callers
            // must not write into the result.
            if (size == 0) return a
            val iterator = collection.iterator()
            // Check for co-modification.
            if (!iterator.hasNext()) return a
            var result = arrayOfNulls<Any?>(size)
            var i = 0
            while (true) {
                result[i++] = iterator.next()
                if (i >= result.size) {
                    // Check for co-modification.
                    if (!iterator.hasNext()) return result
                    // Grows by half, for example i = 10 gives 31 ushr 1 = 15. For very large i, i
                    // * 3 + 1 overflows, and the size <= i test catches it.
                    size = (i * 3 + 1) ushr 1 // grow array by 50%
                    if (size <= i) {
                        // overflow is possible, try to use max array size
                        size = Int.MAX_VALUE - 2
                        // Once the cap is reached, no larger array can be made.
                        if (i >= size) throw OutOfMemoryError()
                    }
                    result = result.copyOf(size)
                } else {
                    // Check for co-modification.
                    if (!iterator.hasNext()) return result.copyOf(i)
                }
            }
        }

        /**
         * Returns an array containing all of the elements of [collection] using
         * the provided [os] array, filling null right after the last element
         * if there is enough space.
         *
         * @throws ArrayStoreException If the runtime type of `os` is not a supertype of the runtime type of every
         * element in this collection.
         */
        @JvmStatic
        fun b(collection: Collection<*>, os: Array<Any?>?): Array<Any?> {
            if (os == null) throw NullPointerException()
            val array: Array<Any?> = os
            val size = collection.size
            if (size == 0) {
                // When there is room, a null right after the last element marks where the contents
                // end.
                if (array.isNotEmpty()) array[0] = null
                return array
            }
            val iterator: Iterator<*> = collection.iterator()
            // Check for co-modification.
            if (!iterator.hasNext()) {
                if (array.isNotEmpty()) array[0] = null
                return array
            }
            @Suppress("UNCHECKED_CAST")
            var result: Array<Any?> =
                if (size <= array.size) {
                    array
                } else {
                    java.lang.reflect.Array.newInstance(
                        array.javaClass.componentType,
                        size
                    ) as Array<Any?>
                }
            var i = 0
            while (true) {
                result[i++] = iterator.next()
                if (i >= result.size) {
                    // Check for co-modification.
                    if (!iterator.hasNext()) return result
                    var newSize = (i * 3 + 1) ushr 1 // grow array by 50%
                    if (newSize <= i) {
                        // overflow is possible, try to use max array size
                        newSize = Int.MAX_VALUE - 2
                        if (i >= newSize) throw OutOfMemoryError()
                    }
                    result = result.copyOf(newSize)
                } else {
                    // Check for co-modification.
                    if (!iterator.hasNext()) {
                        // A reused caller array keeps its length, with null after the last
                        // element. A grown array is trimmed to i.
                        if (result == array) {
                            array[i] = null
                            return array
                        }
                        return result.copyOf(i)
                    }
                }
            }
        }
    }
}
