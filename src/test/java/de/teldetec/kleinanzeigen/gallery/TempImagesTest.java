/*
 * Checks the start-up cleanup of the app's files directory. The test application puts a temporary
 * image and an ordinary file there before the app starts. The test then waits for the image to
 * vanish and checks that the other file is still there.
 */
package de.teldetec.kleinanzeigen.gallery;

import static org.junit.Assert.assertTrue;

import android.content.Context;

import de.teldetec.flavor.TeldetecApp;
import de.teldetec.kleinanzeigen.AppDriver;

import java.io.File;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The temporary images an earlier run left in the app's files (a reply picture, a
 * scaled upload) are deleted when the app starts; its other files stay.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TempImagesTest.AppAfterEarlierRun.class)
public class TempImagesTest {

    @Test
    public void temporaryImagesAreDeletedAtStart() {
        File files = RuntimeEnvironment.getApplication().getFilesDir();
        // The deletion is awaited rather than checked once, so the test does not depend on when
        // during start-up it runs.
        AppDriver.waitUntil(() -> !new File(files, "tmpimg_20261214_101500.jpg").exists());
        assertTrue(new File(files, "notes.txt").exists());
    }

    /** The app, started on a device where an earlier run left files behind. */
    public static class AppAfterEarlierRun extends TeldetecApp {
        @Override
        protected void attachBaseContext(Context base) {
            super.attachBaseContext(base);
            try {
                // createNewFile answers false if the file already exists, so each assertion also
                // proves the file is made fresh here; attachBaseContext runs before the
                // application's onCreate.
                assertTrue(new File(getFilesDir(), "tmpimg_20261214_101500.jpg").createNewFile());
                assertTrue(new File(getFilesDir(), "notes.txt").createNewFile());
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        }
    }
}
