/*
 * Checks that NativeLibraryPathInjector.inject adds a directory to the native library search path
 * of the context's class loader, for each platform layout, with Build.VERSION.SDK_INT forced
 * before each call. A fake loader carries the fields of every layout, and each test seeds only the
 * field its SDK level uses. One test instead uses a real PathClassLoader and then looks the
 * library up. Tests that inject twice check the empty case first, then seed two entries and check
 * where the directory lands.
 */
package com.brarofen.pluginframework.a;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import dalvik.system.PathClassLoader;

import java.io.File;
import java.lang.reflect.Array;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NativeLibraryPathInjectorTest {
    /**
     * Expected back as this File in the array layouts, and as its path with a trailing slash in
     * the string layouts.
     */
    private static final File DIR = new File("/data/lib");

    /** A class loader that holds every layout's fields; each branch reads only its own. */
    static class LayoutLoader extends ClassLoader {
        final PathList pathList = new PathList();
        List<String> libraryPathElements = new ArrayList<>();
        String[] mLibPaths = {};
    }

    static class PathList {
        Object[] nativeLibraryPathElements;
        File[] nativeLibraryDirectories = {};
    }

    /** A subclass, as the fields lie on a superclass of the real loader too. */
    private final LayoutLoader loader = new LayoutLoader() {};
    /**
     * inject reaches the fake loader only through getClassLoader of this context.
     */
    private final Context context = new ContextWrapper(RuntimeEnvironment.getApplication()) {
        @Override
        public ClassLoader getClassLoader() {
            return loader;
        }
    };

    private void inject(int sdk) {
        // Sets the level the injector branches on, and each inject call sets it again.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        NativeLibraryPathInjector.inject(context, DIR);
    }

    /**
     * Builds a real DexPathList$Element for dir through its (File, boolean, File, DexFile)
     * constructor, marked as a directory, with no zip and no dex file.
     */
    private static Object element(File dir) throws Exception {
        return Class.forName("dalvik.system.DexPathList$Element")
                .getConstructor(File.class, boolean.class, File.class, dalvik.system.DexFile.class)
                .newInstance(dir, true, null, null);
    }

    @Test
    public void api23AppendsElementLast() throws Exception {
        Object first = element(new File("/a"));
        Object second = element(new File("/b"));
        // Typed as an Element array rather than Object[], so the seeded field has Element as its
        // component type.
        Object[] elements = (Object[]) Array.newInstance(first.getClass(), 2);
        elements[0] = first;
        elements[1] = second;
        loader.pathList.nativeLibraryPathElements = elements;
        inject(23);
        Object[] now = loader.pathList.nativeLibraryPathElements;
        // Two seeded elements plus one: the new element goes last, and the old ones keep their
        // order and identity.
        assertEquals(3, now.length);
        assertEquals(first, now[0]);
        assertEquals(second, now[1]);
        assertEquals("zip file \"/data/lib\"", now[2].toString());
    }

    @Test
    public void api26AddsNativeLibraryElementToRealLoader() throws Exception {
        File dir = Files.createTempDirectory("lib").toFile();
        File lib = new File(dir, System.mapLibraryName("game"));
        lib.createNewFile();
        // An empty dex path and /a as the only library path, so findLibrary can find "game" only
        // in the injected directory.
        PathClassLoader real = new PathClassLoader("", "/a", getClass().getClassLoader());
        Context context = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public ClassLoader getClassLoader() {
                return real;
            }
        };
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 26);
        NativeLibraryPathInjector.inject(context, dir);
        assertEquals(lib.getPath(), real.findLibrary("game"));
    }

    @Test
    public void api14PutsDirSecondOrAlone() {
        inject(22);
        assertArrayEquals(new File[] {DIR}, loader.pathList.nativeLibraryDirectories);
        // Seeding /a and /b makes the SDK 14 call put DIR at index 1, giving /a, DIR, /b; at SDK
        // 22 on the empty array, DIR was the only entry.
        loader.pathList.nativeLibraryDirectories = new File[] {new File("/a"), new File("/b")};
        inject(14);
        assertArrayEquals(new File[] {new File("/a"), DIR, new File("/b")},
                loader.pathList.nativeLibraryDirectories);
    }

    @Test
    public void api9AddsPathSecondOrAppends() {
        inject(13);
        assertEquals(List.of("/data/lib/"), loader.libraryPathElements);
        loader.libraryPathElements.add(0, "/a/");
        loader.libraryPathElements.add("/b/");
        inject(9);
        // The path goes in at index 1 while the copy added at SDK 13 stays, so /data/lib/ appears
        // twice.
        assertEquals(List.of("/a/", "/data/lib/", "/data/lib/", "/b/"), loader.libraryPathElements);
    }

    @Test
    public void legacyPutsPathSecondOrAlone() {
        inject(8);
        assertArrayEquals(new String[] {"/data/lib/"}, loader.mLibPaths);
        loader.mLibPaths = new String[] {"/a/", "/b/"};
        inject(1);
        assertArrayEquals(new String[] {"/a/", "/data/lib/", "/b/"}, loader.mLibPaths);
    }
}
