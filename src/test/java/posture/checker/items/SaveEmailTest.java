/*
 * Taps Save and email on SaveProfile and checks the toasts, the saved row, and what a local HTTP
 * server from PostureApiServer writes to a temporary outbox: a .txt message and a .jpg of the same
 * name. Each test starts its own server and points the app at it through the "postureapi"
 * preferences.
 */
package posture.checker.items;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import posture.checker.items.database.DatabaseHandler;
import stubs.PostureApiServer;

/** Save and email saves the row and posts the photo to the API's stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveEmailTest {

	private HttpServer server;
	private File outbox;

	@Before
	public void startServer() throws Exception {
		outbox = Files.createTempDirectory("outbox").toFile();
		// Port 0 lets the system choose a free port, which is read back from the server's address.
		server = PostureApiServer.start(0, outbox);
		// commit writes the URL before the screen is built, so the upload reads this server's
		// address.
		RuntimeEnvironment.getApplication().getSharedPreferences("postureapi", Context.MODE_PRIVATE).edit()
				.putString("url", "http://127.0.0.1:" + server.getAddress().getPort() + "/posturechk/apijson.php")
				.commit();
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	private SaveProfile saveAndEmail() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SaveProfile.class)
				.putExtra("currentimg", AppHost.jpeg().getPath()).putExtra("matchIndex", "4")
				.putExtra("name", "Ann").putExtra("email", "ann@example.org");
		SaveProfile save = Robolectric.buildActivity(SaveProfile.class, intent).setup().get();
		save.findViewById(R.id.imgBtnSaveEmail).performClick();
		assertEquals("Saved!", ShadowToast.getTextOfLatestToast());
		// "Saved!" is toasted at once, and the upload's status toast comes later, so the test
		// waits until the latest toast changes.
		AppHost.waitFor(() -> !"Saved!".equals(ShadowToast.getTextOfLatestToast()));
		return save;
	}

	private static void assertRowSaved(SaveProfile save) {
		Cursor rows = new DatabaseHandler(save).fetchSpecificProfiles("email = 'ann@example.org' AND postureno = '4'");
		assertEquals(1, rows.getCount());
		rows.close();
	}

	@Test
	public void uploadReachesOutboxAndToastsStatus() throws Exception {
		SaveProfile save = saveAndEmail();
		assertEquals("Sent to ann@example.org", ShadowToast.getTextOfLatestToast());
		// The screen closes 3 s later, and the main thread runs on meanwhile.
		assertFalse(save.isFinishing());
		// idleFor moves Robolectric's clock past the 3 s delay so the delayed finish runs.
		shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
		assertTrue(save.isFinishing());
		assertRowSaved(save);

		// Exactly one message must reach the outbox, addressed to the profile's email and naming
		// posture 4.
		File[] mail = outbox.listFiles((dir, name) -> name.endsWith(".txt"));
		assertEquals(1, mail.length);
		String message = new String(Files.readAllBytes(mail[0].toPath()), "UTF-8");
		assertTrue(message, message.startsWith("To: ann@example.org\n") && message.contains("posture 4."));
		byte[] picture = Files.readAllBytes(new File(outbox, mail[0].getName().replace(".txt", ".jpg")).toPath());
		// 0xFF 0xD8 is the JPEG start-of-image marker, so the uploaded picture is a JPEG.
		assertArrayEquals(new byte[] { (byte) 0xff, (byte) 0xd8 }, new byte[] { picture[0], picture[1] });
	}

	@Test
	public void serverDownToastsErrorAndKeepsRow() throws Exception {
		// With the server stopped first, the post fails, yet the row is still saved and nothing
		// lands in the outbox.
		server.stop(0);
		SaveProfile save = saveAndEmail();
		assertEquals("Errors POSTs", ShadowToast.getTextOfLatestToast());
		assertRowSaved(save);
		assertEquals(0, outbox.list().length);
	}
}
