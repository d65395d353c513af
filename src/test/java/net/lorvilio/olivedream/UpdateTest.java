/*
 * Runs the app's update flow against a local HTTP server. Each test shows the update dialog and
 * presses its positive button, and the download then runs on another thread while the test polls.
 * A 9000-byte file is kept, recorded under UPDATEFILE and handed to the package installer. An
 * 8000-byte file is downloaded and dropped, so a second tap fetches it again. Storage that is not
 * mounted and a non-HTTP address are each reported by a toast. The polling loops give the download
 * about 10 seconds.
 */
package net.lorvilio.olivedream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;

import net.lorvilio.olivedream.mgr.ActivityMgr;
import net.lorvilio.olivedream.mgr.PreferencesMgr;
import net.lorvilio.olivedream.util.Update;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

public class UpdateTest extends AppTestBase {

	/**
	 * Created by serve and stopped after each test; it stays null when a test never called serve.
	 */
	HttpServer server;
	int served;

	/** Serves a file of size bytes on 127.0.0.1 and gives its address. */
	String serve(final int size) throws Exception {
		// Port 0 takes any free port, which is read back for the returned address; backlog 0 means
		// the system default.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			exchange.sendResponseHeaders(200, size);
			OutputStream out = exchange.getResponseBody();
			out.write(new byte[size]);
			out.close();
			// Incremented only after the body stream is closed, so served counts finished
			// responses.
			served++;
		});
		server.start();
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/olivedream.apk";
	}

	@After
	public void stop() {
		if (server != null) {
			server.stop(0);
		}
	}

	/** Starts the app, shows the update dialog on the current screen and taps 更新. */
	Update update(String url) {
		start();
		// UPDATEFILE is cleared first, so a path left from another run cannot satisfy a later
		// check.
		PreferencesMgr.getInstance().putString(PreferencesMgr.UPDATEFILE, "");
		Update update = new Update(screen(), url, 0, "修正了一些问题", "2.0");
		tap(update);
		return update;
	}

	void tap(Update update) {
		update.showUpdateDialog();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(screen().getString(R.string.update_foundnew) + "2.0", shadowOf(dialog).getTitle());
		assertEquals("修正了一些问题", shadowOf(dialog).getMessage());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	@Test
	public void downloadsALargeFileAndOpensItsInstaller() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		update(serve(9000));
		Intent install = null;
		// Polls every 50 ms, up to 200 times or about 10 seconds, until the installer intent
		// appears.
		for (int i = 0; i < 200 && install == null; i++) {
			Thread.sleep(50);
			install = started();
		}
		File file = new File(PreferencesMgr.getInstance().getString(PreferencesMgr.UPDATEFILE));
		assertEquals(Environment.getExternalStorageDirectory(), file.getParentFile());
		// All 9000 bytes must be written, and the file must lie directly in the external storage
		// root.
		assertEquals(9000, file.length());
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals(Uri.fromFile(file), install.getData());
		assertEquals("application/vnd.android.package-archive", install.getType());
		file.delete();
	}

	@Test
	public void dropsASmallFileEachTimeOnce() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Update update = update(serve(8000));
		// Waiting for the first download before tapping again means the second tap must fetch the
		// file anew, bringing served to 2.
		await(() -> served > 0);
		tap(update);
		await(() -> served > 1);
		// The half-second pause gives any extra request time to arrive, so the count must stay at
		// exactly 2.
		Thread.sleep(500);
		assertEquals(2, served);
		assertEquals("", PreferencesMgr.getInstance().getString(PreferencesMgr.UPDATEFILE));
		assertNull(started());
	}

	@Test
	public void withoutStorageOrHttpTellsWhy() throws Exception {
		update("http://127.0.0.1:1/olivedream.apk");
		assertEquals(screen().getString(R.string.update_sdpresent), ShadowToast.getTextOfLatestToast());
		// The same screen is still current, so the refused update did not move to another
		// activity.
		assertSame(screen(), ActivityMgr.getInstance().getCurrActivity());

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// With storage now mounted, an ftp address fails; the loop waits up to about 10 seconds
		// for the update_overretry toast.
		update("ftp://127.0.0.1/olivedream.apk");
		String overretry = screen().getString(R.string.update_overretry);
		for (int i = 0; i < 200 && !overretry.equals(ShadowToast.getTextOfLatestToast()); i++) {
			Thread.sleep(50);
		}
		assertEquals(overretry, ShadowToast.getTextOfLatestToast());
	}
}
