/*
 * Tests InstallApp's static helpers under Robolectric: the toast, the installer intent, the
 * browser and store intents, file modes and the store check. Each test calls one helper on the
 * launched game. It then reads the outcome back through the activity's shadow, the latest toast,
 * or the POSIX permissions on disk.
 */
package com.dorvavo.nativeinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;

import com.welvomex.xipusdk.XipuActivityTest;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermission;
import java.nio.file.attribute.PosixFilePermissions;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** InstallApp acts on UnityPlayer.currentActivity, so each test starts the game first, as the game does. */
@RunWith(RobolectricTestRunner.class)
public class InstallAppTest {

    private Activity game;

    @Before
    public void startGame() throws Exception {
        game = XipuActivityTest.launch();
    }

    @Test
    public void toastFromAnotherThreadIsShownOnTheUiThread() throws Exception {
        Thread caller = new Thread(() -> InstallApp.ShowToast("downloaded"));
        caller.start();
        caller.join();
        // The worker thread only posts the toast, so nothing has been shown until the main looper
        // runs.
        assertNull(ShadowToast.getTextOfLatestToast());

        // Running the main looper's queued work shows the posted toast.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("downloaded", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void installApkHandsTheInstallerAFileProviderUri() throws Exception {
        // The APK sits directly in the files directory, which the expected content URI maps to as
        // the files/update.apk path.
        File apk = new File(game.getFilesDir(), "update.apk");
        Files.write(apk.toPath(), new byte[] {1});

        InstallApp.InstallApk(apk.getPath());

        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The authority is the game's package with .fileprovider appended, and the path is files/
        // followed by the file name.
        assertEquals(Uri.parse("content://com.welvomex.ndjh.fileprovider/files/update.apk"), intent.getData());
        assertEquals("application/vnd.android.package-archive", intent.getType());
        // Each flag is tested by mask, so other flags may be set as well.
        assertTrue((intent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void openBrowserViewsTheUrl() {
        InstallApp.OpenBrowser("https://localhost/news");

        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("https://localhost/news"), intent.getData());
    }

    @Test
    public void changeApkFileModeOpensAnExistingFileAndSkipsAMissingOne() throws Exception {
        File folder = new File(game.getFilesDir(), "download");
        File apk = new File(folder, "update.apk");
        folder.mkdirs();
        Files.write(apk.toPath(), new byte[] {1});
        // Both modes start closed to others, so any OTHERS bit found afterwards was set by
        // ChangeApkFileMode.
        Files.setPosixFilePermissions(folder.toPath(), PosixFilePermissions.fromString("rwx------"));
        Files.setPosixFilePermissions(apk.toPath(), PosixFilePermissions.fromString("rw-------"));

        InstallApp.ChangeApkFileMode(apk.getPath());

        // Others must be able to read and enter the parent folder, and to read the APK itself.
        Set<PosixFilePermission> folderMode = Files.getPosixFilePermissions(folder.toPath());
        assertTrue(folderMode.contains(PosixFilePermission.OTHERS_READ));
        assertTrue(folderMode.contains(PosixFilePermission.OTHERS_EXECUTE));
        assertTrue(Files.getPosixFilePermissions(apk.toPath()).contains(PosixFilePermission.OTHERS_READ));

        File missing = new File(folder, "missing.apk");
        // A missing path is skipped quietly: no file is created and no toast appears.
        InstallApp.ChangeApkFileMode(missing.getPath());
        assertFalse(missing.exists());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void goMarketOpensTheGamesPageInTheNamedStore() {
        InstallApp.GoMarket("com.store.app");
        Intent inStore = shadowOf(game).getNextStartedActivity();
        // The intent always opens the game's own details page, whatever store is named.
        assertEquals(Uri.parse("market://details?id=com.welvomex.ndjh"), inStore.getData());
        assertEquals("com.store.app", inStore.getPackage());

        // An empty store name leaves the intent without a package, so any store may handle it.
        InstallApp.GoMarket("");
        Intent anyStore = shadowOf(game).getNextStartedActivity();
        assertEquals(Uri.parse("market://details?id=com.welvomex.ndjh"), anyStore.getData());
        assertNull(anyStore.getPackage());
    }

    @Test
    public void goMarketWithNoStoreShowsTheError() {
        // With activity checking on, starting an intent that nothing resolves throws, as on a
        // device with no store installed.
        shadowOf(game.getApplication()).checkActivities(true);

        InstallApp.GoMarket("com.store.app");

        assertNull(shadowOf(game).getNextStartedActivity());
        // Only a non-empty toast text is required, and the text is printed if the assertion fails.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().length() > 0);
    }

    @Test
    public void marketIsAvailableOnlyWhenItsPackageIsInstalled() {
        PackageInfo store = new PackageInfo();
        store.packageName = "com.store.app";
        shadowOf(game.getPackageManager()).installPackage(store);

        assertTrue(InstallApp.isMarketAvailable("com.store.app"));
        // Matching uses the whole package name, so a prefix of an installed package counts as
        // absent.
        assertFalse(InstallApp.isMarketAvailable("com.store"));
    }
}
