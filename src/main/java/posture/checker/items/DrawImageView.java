package posture.checker.items;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Overlay on the camera preview. It draws the frame that CameraPreviewX.getPic crops, x 140 to
 * 360 and y 50 to 650 of the 500x800 photo, scaled to this view.
 */
public class DrawImageView extends ImageView {

	private final Paint paint = new Paint();

	public DrawImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(Color.GREEN);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(4);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float sx = getWidth() / 500f;
		float sy = getHeight() / 800f;
		canvas.drawRect(140 * sx, 50 * sy, 360 * sx, 650 * sy, paint);
	}
}
