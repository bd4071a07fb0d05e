/*
 * Stand-in for the phone's JPEG encoder, used by the tests only: Robolectric leaves
 * YuvImage.compressToJpeg unimplemented. This shadow turns the NV21 frame into ARGB pixels and
 * compresses the requested rectangle with Bitmap.compress. Register it with
 * @Config(shadows = ShadowYuvImage.class) under @GraphicsMode(NATIVE).
 */
package stubs;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.YuvImage;

import java.io.OutputStream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(YuvImage.class)
public class ShadowYuvImage {

	@RealObject
	private YuvImage realYuvImage;

	@Implementation
	protected boolean compressToJpeg(Rect rectangle, int quality, OutputStream stream) {
		byte[] data = realYuvImage.getYuvData();
		int width = realYuvImage.getWidth();
		int height = realYuvImage.getHeight();
		int[] argb = new int[rectangle.width() * rectangle.height()];
		for (int y = rectangle.top; y < rectangle.bottom; y++) {
			for (int x = rectangle.left; x < rectangle.right; x++) {
				// NV21: a full-size Y plane, then one V,U pair for each 2x2 block.
				int luma = data[y * width + x] & 0xff;
				int chroma = width * height + (y / 2) * width + (x / 2) * 2;
				int v = (data[chroma] & 0xff) - 128;
				int u = (data[chroma + 1] & 0xff) - 128;
				int red = clamp(luma + 1.402 * v);
				int green = clamp(luma - 0.344 * u - 0.714 * v);
				int blue = clamp(luma + 1.772 * u);
				argb[(y - rectangle.top) * rectangle.width() + (x - rectangle.left)] =
						0xff000000 | (red << 16) | (green << 8) | blue;
			}
		}
		Bitmap bitmap = Bitmap.createBitmap(argb, rectangle.width(), rectangle.height(), Bitmap.Config.ARGB_8888);
		return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
	}

	private static int clamp(double value) {
		return (int) Math.max(0, Math.min(255, value));
	}
}
