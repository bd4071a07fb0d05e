package posture.checker.items;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.android.sdksandbox.flags.FakeFeatureFlagsImpl;
import com.android.sdksandbox.flags.FeatureFlagsImpl;
import com.android.sdksandbox.flags.Flags;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** What the tests need of the host: tab groups, started intents, list rows, pictures and waiting. */
final class AppHost {

	private AppHost() {
	}

	/** LocalActivityManager fails on SDK 35 under Robolectric until the sdk-sandbox flag is off. */
	static void sandboxFlagOff() {
		FakeFeatureFlagsImpl flags = new FakeFeatureFlagsImpl(new FeatureFlagsImpl());
		flags.setFlag(Flags.FLAG_SANDBOX_ACTIVITY_SDK_BASED_CONTEXT, false);
		ReflectionHelpers.setStaticField(Flags.class, "FEATURE_FLAGS", flags);
	}

	static <T extends TabGroupActivity> T startGroup(Class<T> group) {
		sandboxFlagOff();
		return Robolectric.buildActivity(group).setup().get();
	}

	/** The group's current child. On a phone its parent is the group; Robolectric's shadow needs telling. */
	static Activity child(TabGroupActivity group) {
		Activity child = group.getLocalActivityManager().getCurrentActivity();
		shadowOf(child).setParent(group);
		return child;
	}

	static Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** The texts that the list's rows show in the given view. */
	static List<String> rows(ListView list, int textId) {
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			texts.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(textId)).getText().toString());
		}
		return texts;
	}

	/** Taps the list's row and returns the text of the description screen that the group then shows. */
	static String tapForDescription(TabGroupActivity group, ListView list, int position) {
		list.performItemClick(null, position, position);
		return ((TextView) child(group).findViewById(R.id.txtvwDescription)).getText().toString();
	}

	/** A real JPEG of one colour, written where a photo would be. */
	static File jpeg() throws IOException {
		File file = File.createTempFile("photo", ".jpg", RuntimeEnvironment.getApplication().getCacheDir());
		Bitmap bitmap = Bitmap.createBitmap(100, 160, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.BLUE);
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		return file;
	}

	/** Runs the main looper until the condition holds; background threads go on meanwhile. */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// Robolectric's clock stands still and its Thread.sleep returns at once, so a latch that
		// nobody opens waits out each real 50 ms step, 20 s at most.
		CountDownLatch step50ms = new CountDownLatch(1);
		for (int step = 0; step < 400; step++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			step50ms.await(50, TimeUnit.MILLISECONDS);
		}
		fail("timed out");
	}
}
