package com.brarofen.pluginframework.a;

import java.lang.reflect.Array;

/**
 * Grows arrays.
 */
public class a_2 {

    /**
     * Returns a new array of the same component type, one longer, with item at index and the
     * other entries in their order around it.
     */
    public static Object[] a(Object[] array, int index, Object item) {
        Object[] result = (Object[]) Array.newInstance(array.getClass().getComponentType(),
                array.length + 1);
        System.arraycopy(array, 0, result, 0, index);
        result[index] = item;
        System.arraycopy(array, index, result, index + 1, array.length - index);
        return result;
    }
}
