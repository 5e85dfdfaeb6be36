/*
 * Adds a directory to the native library search list of a Context's class loader by rewriting the
 * loader's private fields through ReflectUtils. inject picks one of four helpers by platform API
 * level, since each level range keeps that list in a different field and form. Each helper reads
 * the current list, builds or mutates a copy holding libPath, and writes it back. From level 23
 * the new entry is appended last; below that it goes at index 1, after the first existing entry,
 * or becomes the only entry when the list is empty.
 */
package com.brarofen.pluginframework.a;

import android.content.Context;
import android.os.Build;

import dalvik.system.DexFile;

import java.io.File;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.util.List;

public class NativeLibraryPathInjector {

    /**
     * Inject a native library path to Context classLoader.
     */
    public static void inject(Context context, File libPath) {
        // Levels are tested from highest down, so each device takes the first branch it meets;
        // level 21, for example, fails the 23 test and takes the level-14 path.
        if (Build.VERSION.SDK_INT >= 23) {
            injectApi23(context, libPath);
        } else if (Build.VERSION.SDK_INT >= 14) {
            injectApi14(context, libPath);
        } else if (Build.VERSION.SDK_INT >= 9) {
            injectApi9(context, libPath);
        } else {
            injectLegacy(context, libPath);
        }
    }

    private static void injectApi23(Context context, File libPath) {
        ClassLoader classLoader = context.getClassLoader();

        // These two reads sit outside the try below, so anything they throw reaches the caller
        // instead of being printed.
        Object pathList = ReflectUtils.getField(classLoader, "pathList");
        Object[] elements = (Object[]) ReflectUtils.getField(pathList, "nativeLibraryPathElements");

        try {
            // The new array is one slot longer. Existing entries keep their order and the new
            // element goes last, so 3 entries become 4 with libPath at index 3.
            // The entries' own type: DexPathList$Element before level 26,
            // DexPathList$NativeLibraryElement from level 26.
            Object newElements =
                    Array.newInstance(elements.getClass().getComponentType(),
                            elements.length + 1);
            System.arraycopy(elements, 0,
                    newElements, 0, elements.length);

            Class elementClass = elements.getClass().getComponentType();
            boolean api26 = Build.VERSION.SDK_INT >= 26;

            // getConstructor only finds public constructors and throws NoSuchMethodException when
            // no match exists, which lands in the catch below.
            Constructor constructor = api26 ? elementClass.getConstructor(File.class)
                    : elementClass.getConstructor(File.class,
                    boolean.class, File.class, DexFile.class);

            if (constructor != null) {
                // From level 26 the element takes libPath alone; before it, only libPath and
                // true are passed and the other two arguments stay null.
                Object newElement = api26 ? constructor.newInstance(libPath)
                        : constructor.newInstance(libPath, true, null, null);
                Array.set(newElements, elements.length, newElement);

                // The field is replaced only after the new element is built, so an earlier failure
                // leaves the original array untouched.
                ReflectUtils.setField(pathList, "nativeLibraryPathElements", newElements);
            }

        } catch (Exception e) {
            // Failures are printed and swallowed; inject returns normally without the path added.
            e.printStackTrace();
        }
    }

    private static void injectApi14(Context context, File libPath) {
        ClassLoader classLoader = context.getClassLoader();
        Object pathList = ReflectUtils.getField(classLoader, "pathList");
        File[] paths = (File[]) ReflectUtils.getField(pathList, "nativeLibraryDirectories");
        // With index 1 the new directory follows the first existing one, so the loader still
        // searches that first directory before libPath.
        File[] newPaths = (paths.length >= 1) ? ArrayUtils.insert(paths, 1, libPath) : new File[] {
            libPath
        };

        ReflectUtils.setField(pathList, "nativeLibraryDirectories", newPaths);
    }

    private static void injectApi9(Context context, File libPath) {
        ClassLoader classLoader = context.getClassLoader();
        List paths = (List) ReflectUtils.getField(classLoader, "libraryPathElements");
        // These levels take the directory as a string with a trailing slash, so "/data/x/lib"
        // becomes "/data/x/lib/".
        String formattedPath = libPath.getAbsolutePath() + "/";
        if (paths.size() >= 1) {
            // The list is changed in place, so no setField is needed; [a, b] becomes [a, new, b].
            paths.add(1, formattedPath);
        } else {
            paths.add(formattedPath);
        }
    }

    private static void injectLegacy(Context context, File libPath) {
        ClassLoader classLoader = context.getClassLoader();
        String[] paths = (String[]) ReflectUtils.getField(classLoader, "mLibPaths");
        String formattedPath = libPath.getAbsolutePath() + "/";
        String[] newPaths = (paths.length >= 1) ? ArrayUtils.insert(paths, 1, formattedPath) : new String[] {
            formattedPath
        };
        // Unlike the level-14 path, the array lives directly on the class loader, so it is written
        // back there.
        ReflectUtils.setField(classLoader, "mLibPaths", newPaths);
    }

}
