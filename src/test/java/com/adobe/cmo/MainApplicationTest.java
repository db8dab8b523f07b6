/*
 * Drives UpgradeHelper.upgradeViewer against the UpgradePrefs preferences. It checks that the
 * current viewer version is written over an older stored one, and that the legacy folder clean-up
 * deletes only the three legacy folders. The clean-up runs off the test thread and sets
 * cleanUpLegacyFoliosDone when it finishes. Clearing that flag is what makes another upgrade run
 * the clean-up again.
 */
package com.adobe.cmo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.adobe.cmo.persistence.UpgradeHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MainApplicationTest
{
    private final MainApplication _app = MainApplication.getApplication();
    private final SharedPreferences _prefs = _app.getSharedPreferences("UpgradePrefs", Context.MODE_PRIVATE);

    private void upgrade()
    {
        _app.getApplicationGraph().get(UpgradeHelper.class).upgradeViewer();
    }

    private void waitForCleanUp() throws InterruptedException
    {
        // Polls up to 500 times with 10 ms pauses, about 5 seconds, for the background clean-up to
        // set its flag.
        for (int i = 0; i < 500 && !_prefs.getBoolean("cleanUpLegacyFoliosDone", false); i++)
        {
            Thread.sleep(10);
        }
        assertTrue(_prefs.getBoolean("cleanUpLegacyFoliosDone", false));
    }

    @Test
    public void recordsTheViewerVersion()
    {
        // Robolectric started the application as a fresh install.
        assertEquals("32.3.1", _prefs.getString("oldViewerVersion", null));

        // Stores an older version so that the upgrade has something to overwrite. Afterwards the
        // stored value is the current version again.
        _prefs.edit().putString("oldViewerVersion", "32.0.0").commit();
        upgrade();
        assertEquals("32.3.1", _prefs.getString("oldViewerVersion", null));
    }

    @Test
    public void removesTheLegacyFoldersOnce() throws Exception
    {
        File filesDir = _app.getExternalFilesDir(null);
        String[] legacy = {".library", ".previews", ".temp"};
        // Waits for the clean-up started with the application to finish first, so it cannot delete
        // the folders created next.
        waitForCleanUp();
        for (String name : legacy)
        {
            assertTrue(new File(filesDir, name + "/folio").mkdirs());
        }
        new File(filesDir, "keep").mkdirs();

        upgrade();
        // With the done flag still true, this upgrade must leave the legacy folders alone. The
        // pause gives any background deletion time to show up before the check.
        Thread.sleep(300);
        assertTrue(new File(filesDir, ".library/folio").exists());

        // Resets the flag so the next upgrade repeats the clean-up.
        _prefs.edit().putBoolean("cleanUpLegacyFoliosDone", false).commit();
        upgrade();
        waitForCleanUp();
        for (String name : legacy)
        {
            assertFalse(name, new File(filesDir, name).exists());
        }
        // A folder with another name survives, so the clean-up removes only the three names
        // listed.
        assertTrue(new File(filesDir, "keep").exists());
    }
}
