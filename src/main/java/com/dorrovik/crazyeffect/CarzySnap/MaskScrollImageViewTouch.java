/*
 * A zoomable image view that, on every draw, renders its bitmap drawable through a
 * rounded-rectangle mask into a new bitmap and hands it to maskListener. It can also stroke a
 * frame whose colour shows the long-click state. Long clicks are timed by a TimerThread that
 * shares timer, timerRunning and eventPending with MessageHandler. Message 0 starts the timer,
 * message 1 stops it, and message 10 fires longClickListener and sets longclickEnabled.
 */
package com.dorrovik.crazyeffect.CarzySnap;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

public class MaskScrollImageViewTouch extends
		it.sephiroth.android.library.imagezoom.ImageViewTouch {

	public interface MaskListener {
		public void onMaskUpdated(Bitmap mask);
	}

	/**
	 * When true, onDraw strokes the red/green frame inside the view bounds.
	 */
	public Boolean drawRectangle = true;
	private Bitmap mask;
	private Path path;
	private Paint paint;
	private RectF rect;
	private int radius;
	/**
	 * Read when building matrices in createMaskedBitmap and onDraw.
	 */
	private boolean flipHorizontal, flipVertical;
	/**
	 * Inset in pixels for the drawn area: 1 with shadow, 0 without, set by setIsUsingShadow.
	 */
	private int shadowPadding;
	private Shader shader;

	// context: long click
	private int index;
	private boolean eventPending;
	int currentEvent;
	private Handler handler;
	private boolean timerRunning;
	/**
	 * Incremented once per TimerThread loop pass; a long click is signalled once it exceeds 2.
	 */
	private int timer = 0;
	public LongClickListener longClickListener;
	private Boolean longclickEnabled;
	private Boolean longClick;

	public MaskScrollImageViewTouch(Context context, AttributeSet attrs) {
		super(context, attrs);
		// A no-argument Handler binds to the Looper of the thread running this constructor, so
		// messages 0, 1 and 10 are handled there.
		this.handler = new MessageHandler(this);
		this.index = 0;
		this.timerRunning = false;
		this.longClick = true;
		this.longclickEnabled = false;
		this.rect = new RectF();
	}

	/**
	 * Returns timer as it stands when the thread starts, which is 0 when called from message 0.
	 */
	private int startTimer() {
		TimerThread t = new TimerThread(this);
		t.start();
		return timer;
	}

	class TimerThread extends Thread {
		MaskScrollImageViewTouch owner;

		TimerThread(MaskScrollImageViewTouch owner) {
			this.owner = owner;
		}

		public void run() {
			while (timerRunning) {
				timer++;
				Log.d("info", "timing:timer=" + timer + "  currentEvent" + currentEvent);
				// Fires on the third pass (timer == 3) at the earliest, and only if no event is
				// current or pending and a listener is set.
				if ((currentEvent == 0 || !eventPending) && timer > 2 
						&& longClickListener != null) {
					// The worker thread needs its own Looper before it can loop; message 10 is
					// posted to the handler's thread, not run here.
					Looper.prepare();
					handler.sendEmptyMessage(10);
					Looper.loop();
					eventPending = false;
				}
			}
		}
	}

	class MessageHandler extends Handler {
		MaskScrollImageViewTouch owner;

		MessageHandler(MaskScrollImageViewTouch owner) {
			this.owner = owner;
		}

		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Resets and restarts the timer and reports the current index; return skips the
			// trailing timer reset.
			case 0:
				timerRunning = true;
				timer = 0;
				startTimer();
				if (indexListener != null) {
					indexListener.onIndexChanged(index);
				}
				return;
			case 1:
				timerRunning = false;
				break;
			case 10:
				if (longClickListener != null && longClick) {
					longClickListener.onLongClick(index);
					setlongclickEnable(true);
				}
				break;
			default:
				return;
			}
			// Reached only after messages 1 and 10, so the counter restarts at zero.
			timer = 0;
		}

	}

	public interface LongClickListener {
		public void onLongClick(int index);
	}

	public void setCustomeLongClickListener(LongClickListener l){
		longClickListener = l;
	}
	
	/**
	 * paint is created in onDraw, so this must be called after the first draw.
	 */
	public void setIsUsingShadow(boolean b) {
		if(b) {
			shadowPadding = 1;
			paint.setMaskFilter(new BlurMaskFilter(4, BlurMaskFilter.Blur.INNER));
		}else{
			shadowPadding = 0;
			paint.setMaskFilter(null);
		}
		
	}

	/**
	 * zoom maps view pixels to output pixels; for example, wc = 200 on a 100-pixel-wide view gives
	 * zoom 2, and radius 10 becomes 20.
	 */
	public Bitmap createMaskedBitmap(int wc, int hc) {
		Bitmap bitmap=null;
		try {
			float zoom = (float) wc / (float) getWidth();
			
			bitmap = Bitmap.createBitmap(wc, hc, Bitmap.Config.ARGB_8888);
			Canvas myCanvas = new Canvas(bitmap);
			Matrix m = new Matrix(getImageMatrix());

			// Both flips together equal a 180° turn about the centre; for a horizontal flip alone,
			// a vertical mirror followed by a 180° turn gives the left-right mirror.
			if (flipHorizontal && flipVertical) {
				m.postRotate(180, getWidth() / 2, getHeight() / 2);
			} else {
				if (flipHorizontal) {
					m.postScale(1, -1, getWidth() / 2, getHeight() / 2);
					m.postRotate(180, getWidth() / 2, getHeight() / 2);
				}
				if (flipVertical) {
					m.postScale(1, -1, getWidth() / 2, getHeight() / 2);
				}
			}

			m.postScale(zoom, zoom);

			// The drawable must be a PaintedBitmapDrawable; otherwise the cast throws and the
			// catch returns null.
			PaintedBitmapDrawable b = (PaintedBitmapDrawable) getDrawable();
			Bitmap bm = b.getBitmap();

			RectF dst = new RectF(shadowPadding, shadowPadding, wc
					- shadowPadding, hc - shadowPadding);

			Paint pnt = new Paint();
			pnt.setFilterBitmap(true);
			pnt.setAntiAlias(true);

			myCanvas.drawARGB(0, 0, 0, 0);

			// The opaque rounded rectangle is the mask; only its alpha matters for the SRC_IN draw
			// below.
			int c = 0xff424242;
			pnt.setColor(c);
			Path p = new Path();
			int zoomedRadius = (int) (radius * zoom);
			p.addRoundRect(dst, zoomedRadius, zoomedRadius, Path.Direction.CW);
			myCanvas.drawPath(p, pnt);

			// SRC_IN keeps the image only where the rounded rectangle was painted, which clips it
			// to rounded corners.
			pnt.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

			myCanvas.drawBitmap(bm, m, pnt);

			m.postScale(wc, wc);

			if (flipHorizontal && flipVertical) {
				m.postRotate(-180, getWidth() / 2, getHeight() / 2);
			} else {
				if (flipHorizontal) {
					m.postScale(1, -1, getWidth() / 2, getHeight() / 2);
					m.postRotate(-180, getWidth() / 2, getHeight() / 2);
				}

				if (flipVertical) {
					m.postScale(1, -1, getWidth() / 2, getHeight() / 2);
				}
			}

		} catch (Exception e) {
			// Any failure logs and returns null, so listeners may receive a null mask.
			Log.e("aaa", e.getMessage() + e.getStackTrace().toString());
			return null;
		}

		return bitmap;
	}

	public int getIndex() {
		return index;
	}

	public Boolean getIsLongclick() {
		return longClick;
	}

	public Bitmap getMask() {
		return mask;
	}

	@Override
	@SuppressLint("DrawAllocation")
	protected void onDraw(Canvas canvas) {
		// Recomputed each draw from the view size and padding, replacing the value set in
		// onLayout.
		rect.set(shadowPadding, shadowPadding, getWidth() - shadowPadding,
				getHeight() - shadowPadding);

		if (shader != null) {
			Matrix m = new Matrix(getImageViewMatrix());
			if (flipHorizontal) {
				m.postScale(1, -1, getWidth() / 2, getHeight() / 2);
				m.postRotate(180, getWidth() / 2, getHeight() / 2);
			}

			if (flipVertical) {
				m.postScale(1, -1, getWidth() / 2, getHeight() / 2);
			}

			shader.setLocalMatrix(m);
		}

		// The path is cached; setRadius clears it so that it is rebuilt here with the new radius.
		if (path == null) {
			path = new Path();
			path.addRoundRect(rect, radius, radius, Path.Direction.CW);
		}

		paint = new Paint();
		paint.setFilterBitmap(true);
		paint.setAntiAlias(true);
		canvas.drawPath(path, paint);
		if(drawRectangle) {
			Path mPath = new Path();
			RectF frame=new RectF();
			// The frame sits 3 pixels inside rect on each side, with its origin at (3, 3).
			frame.set(3, 3, rect.width()-3, rect.height()-3);
			mPath.addRoundRect(frame, radius, radius, Path.Direction.CW);
			mPath.close();
			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(2);

			// Red while a long click is active, green otherwise.
			paint.setColor(longclickEnabled ? 0xffff0000: 0xff00ff00);
			canvas.drawPath(mPath, paint);			  
		}
		// A fresh masked bitmap the size of the view is built on every draw and passed to
		// maskListener.
		Bitmap cBmp = createMaskedBitmap(getWidth(), getHeight());

		if (maskListener != null && canvas != null)
			maskListener.onMaskUpdated(cBmp);

		if (shader != null) {

			Matrix m = new Matrix(getImageViewMatrix());
			if (flipHorizontal) {
				m.postScale(-1, 1, getWidth() / 2, getHeight() / 2);
				m.postRotate(-180, getWidth() / 2, getHeight() / 2);
			}

			if (flipVertical) {
				m.postScale(-1, 1, getWidth() / 2, getHeight() / 2);
			}
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);

		// Uses the view's own size in local coordinates.
		rect.set(0, 0, right - left, bottom - top);
	}

	public interface IndexListener {
		public void onIndexChanged(int index);
	}

	public MaskListener maskListener;
	public IndexListener indexListener;

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}
	
	/**
	 * Turning the frame on or off also clears the long-click state, then redraws.
	 */
	public void setDrowRectangle(Boolean b) {
		drawRectangle = b;
		setlongclickEnable(false);
		invalidate();
	}
	
	public void setIndex(int index) {
		this.index = index;
	}

	public void setIsLongclick(boolean longClick) {
		this.longClick = longClick;
	}

	/**
	 * Only swaps the reference; the previous bitmap is not recycled here.
	 */
	public void setMask(Bitmap bitmap) {
		if (mask != null && !mask.isRecycled()) {
			mask = null;
		}
		mask = bitmap;
	}

	/**
	 * Does not redraw by itself; the new radius appears on the next onDraw.
	 */
	public void setRadius(int radius) {
		path = null;
		this.radius = radius;
	}


	/**
	 * Invalidates so that the frame colour updates.
	 */
	public void setlongclickEnable(Boolean b) {
		longclickEnabled = b;
		invalidate();

	}
	
	
}
