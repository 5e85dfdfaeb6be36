package com.brarofen.pluginframework.a;

import java.lang.reflect.Array;

/**
 * Grows arrays.
 */
public class ArrayUtils {

    /**
     * Returns a new array of the same component type, one longer, with item at index and the
     * other entries in their order around it.
     */
    @SuppressWarnings("unchecked")
    public static <T> T[] insert(T[] array, int index, T item) {
        T[] result = (T[]) Array.newInstance(array.getClass().getComponentType(),
                array.length + 1);
        System.arraycopy(array, 0, result, 0, index);
        result[index] = item;
        System.arraycopy(array, index, result, index + 1, array.length - index);
        return result;
    }
}
