/*
 * Checks two helpers shared across screens, under Robolectric with a plain Application:
 * PermissionDescription joins the groups of the requested permissions into one prompt, and
 * FileNameGenerator names cache files after the MD5 hex digest of their key.
 */
package app.permission;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import app.cache.FileNameGenerator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;

/** Rules of the shared helpers: the permission explanation and the cache file names. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SharedRulesTest {

    @Test
    public void permissionTextNamesEachGroupOnce() {
        Application context = RuntimeEnvironment.getApplication();
        // READ_CALENDAR and WRITE_CALENDAR fall in one group, so the expected prompt names 日历 only
        // once, followed by 相机 for CAMERA.
        String text = PermissionDescription.getDescription(context, Arrays.asList(
                "android.permission.READ_CALENDAR", "android.permission.WRITE_CALENDAR", "android.permission.CAMERA"));
        assertEquals("使用此功能需要先授予以下权限：日历、相机", text);
        assertEquals("", PermissionDescription.getDescription(context, Collections.singletonList("unknown.permission")));
    }

    @Test
    public void cacheNamesAreTheHashWithAShortExtension() {
        FileNameGenerator generator = new FileNameGenerator();
        assertEquals("900150983cd24fb0d6963f7d28e17f72", FileNameGenerator.md5("abc"));
        // Traced cases: "x/photo.jpeg" keeps its five-letter ".jpeg", "a/b.longext" gets no
        // extension because it is longer, and in "a.b/c" the only dot is in a directory, so
        // nothing is appended.
        assertEquals(FileNameGenerator.md5("x/photo.jpeg") + ".jpeg", generator.toFileName("x/photo.jpeg"));
        assertEquals(FileNameGenerator.md5("a/b.longext"), generator.toFileName("a/b.longext"));
        assertEquals(FileNameGenerator.md5("a.b/c"), generator.toFileName("a.b/c"));
    }
}
