/*
 * Checks two settings and data-file routines on the Robolectric application. Running instance
 * setup again after the user changed settings must keep those changes. Deleting the data files
 * must remove files named after asset entries from the path ToolsUtil.getSdcardPath gives.
 */
package net.lorvilio.olivedream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Environment;

import java.io.File;

import net.lorvilio.olivedream.mgr.InstancesMgr;
import net.lorvilio.olivedream.mgr.PreferencesMgr;
import net.lorvilio.olivedream.util.FileHandlerUtil;
import net.lorvilio.olivedream.util.ToolsUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/** The settings' and data files' code that no screen calls yet. */
public class SettingsAndDataFilesTest extends AppTestBase {

	@Test
	public void initializingAgainKeepsTheUsersSettings() {
		Context context = RuntimeEnvironment.getApplication();
		PreferencesMgr.getInstance().initialize(context);
		PreferencesMgr.getInstance().putBoolean(PreferencesMgr.SHOW_MUSIC, false);
		PreferencesMgr.getInstance().putBoolean(PreferencesMgr.VIBRATE, false);
		// Instance setup runs after the settings were changed, so it must not reset them to
		// defaults.
		InstancesMgr.getInstance().InitializeInstances(context);
		assertFalse(PreferencesMgr.getInstance().getBoolean(PreferencesMgr.SHOW_MUSIC));
		assertFalse(PreferencesMgr.getInstance().getBoolean(PreferencesMgr.VIBRATE));
		// The fallback false means this passes only if SHOW_EFFECT is actually stored as true.
		assertTrue(PreferencesMgr.getInstance().getBoolean(PreferencesMgr.SHOW_EFFECT, false));
	}

	@Test
	public void deletingTheDataFilesRemovesThemAtOnce() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// The loop takes the first four names, so the asset root must list at least four entries
		// or the test fails with an index error.
		String[] assets = context.getAssets().list("");
		File[] files = new File[4];
		for (int i = 0; i < files.length; i++) {
			files[i] = new File(ToolsUtil.getSdcardPath(), assets[i]);
			// mkdirs lets createNewFile succeed; createNewFile returns false for a file that
			// already exists, so a leftover from an earlier run fails the test.
			files[i].getParentFile().mkdirs();
			assertTrue(files[i].createNewFile());
		}
		// The files are checked right after this call with no waiting, so deletion must be done
		// before it returns.
		FileHandlerUtil.deleteDataFile(context);
		for (File file : files) {
			assertFalse(file.getPath(), file.exists());
		}
	}
}
