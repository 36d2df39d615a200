/*
 * An ImageView that draws a bitmap through its own Matrix and lets the user move, rotate, scale
 * and mirror it by touch. setBitmap, which is also reached through setImageBitmap,
 * setImageResource and setImageBit, resets the matrix, derives scale limits, decodes four corner
 * icons and centres the bitmap on screen at 0.7 scale. onDraw maps the bitmap's corners through
 * the matrix, draws it and rebuilds the delete, resize, flip and bring-to-front hit rectangles at
 * those corners. onTouchEvent tests against those rectangles, so hits follow the last drawn frame,
 * and gestures only post further transforms onto the matrix.
 */
package com.dorrovik.crazyeffect.CarzySnap.stickerview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.widget.ImageView;

import androidx.core.view.MotionEventCompat;

import com.dorrovik.crazyeffect.R;

@SuppressLint({"AppCompatCustomView"})
public class StickerView extends ImageView {
    // Bounds on the current scale, recalculated by loadIcons for each new bitmap.
    private float maxScale = 1.2F;
    private float minScale = 0.5F;
    // Bitmap width in pixels at setBitmap; the pinch path divides the on-screen icon span by it to
    // estimate the current scale.
    private float baseWidth = 0;
    private boolean flipped = false;
    private boolean inEdit = true;
    private boolean moving;
    // True while two pointers are more than 20 px apart; it is decided again at the end of every
    // touch event.
    private boolean pinching = false;
    private boolean scaling = false;
    private Bitmap bitmap;
    private Bitmap deleteBitmap;
    private Rect deleteRect;
    private int deleteWidth;
    private int deleteHeight;
    private DisplayMetrics displayMetrics;
    private Bitmap flipBitmap;
    private Rect flipRect;
    private int flipWidth;
    private int flipHeight;
    // Half the bitmap's diagonal in bitmap pixels, unaffected by the matrix, so an on-screen
    // half-diagonal divided by it gives the current scale.
    private double halfDiagonal;
    private Matrix matrix;
    private StickerView.OperationListener operationListener;
    private Bitmap resizeBitmap;
    private Rect resizeRect;
    private int resizeWidth;
    private int resizeHeight;
    private Bitmap topBitmap;
    private Rect topRect;
    private int topWidth;
    private int topHeight;
    // Pivot for rotation and scaling, set by updateCenter to the midpoint of the mapped top-left
    // corner and the first pointer.
    private PointF center;
    private float lastAngle;
    private float lastDistance;
    // Pointer spacing at the previous pinch event, overwritten on every event that has two
    // pointers more than 20 px apart.
    private float lastPinchDistance;

    private float lastX;
    private float lastY;
    private int screenHeight;
    private int screenWidth;
    private Paint borderPaint;

    public StickerView(Context context) {
        super(context);
        this.matrix = new Matrix();
        this.center = new PointF();
        this.init();
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.matrix = new Matrix();
        this.center = new PointF();
        this.init();
    }

    public StickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.matrix = new Matrix();
        this.center = new PointF();
        this.init();
    }

    private float distanceFromCenter(MotionEvent event) {
        return (float)Math.hypot(event.getX(0) - this.center.x, event.getY(0) - this.center.y);
    }

    // Screen size is taken in pixels once here; loadIcons and setBitmap use it for the scale
    // limits and the starting position.
    private void init() {
        this.deleteRect = new Rect();
        this.resizeRect = new Rect();
        this.flipRect = new Rect();
        this.topRect = new Rect();
        this.borderPaint = new Paint();
        this.borderPaint.setColor(this.getResources().getColor(R.color.red_e73a3d));
        this.borderPaint.setAntiAlias(true);
        this.borderPaint.setDither(true);
        this.borderPaint.setStyle(Paint.Style.STROKE);
        this.borderPaint.setStrokeWidth(5.0F);
        this.displayMetrics = this.getResources().getDisplayMetrics();
        this.screenWidth = this.displayMetrics.widthPixels;
        this.screenHeight = this.displayMetrics.heightPixels;
    }

    // Limits come from the longer side; both branches compare against screenWidth. Example:
    // screenWidth 1080 gives 1080 / 8 = 135 by integer division, so a 540x300 bitmap gets minScale
    // 135 / 540 = 0.25 and maxScale 1080 / 540 = 2.0.
    private void loadIcons() {
        if (this.bitmap.getWidth() >= this.bitmap.getHeight()) {
            if (this.bitmap.getWidth() < (float)(this.screenWidth / 8)) {
                this.minScale = 1.0F;
            } else {
                this.minScale = 1.0F * (float)(this.screenWidth / 8) / (float)this.bitmap.getWidth();
            }

            if (this.bitmap.getWidth() <= this.screenWidth) {
                this.maxScale = 1.0F * (float)this.screenWidth / (float)this.bitmap.getWidth();
            } else {
                this.maxScale = 1.0F;
            }
        } else {
            if (this.bitmap.getHeight() < (float)(this.screenWidth / 8)) {
                this.minScale = 1.0F;
            } else {
                this.minScale = 1.0F * (float)(this.screenWidth / 8) / (float)this.bitmap.getHeight();
            }

            if (this.bitmap.getHeight() <= this.screenWidth) {
                this.maxScale = 1.0F * (float)this.screenWidth / (float)this.bitmap.getHeight();
            } else {
                this.maxScale = 1.0F;
            }
        }

        // Icons are decoded again on every setBitmap call and drawn at 70% of their decoded size.
        this.topBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.icon_top_enable);
        this.deleteBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.icon_delete);
        this.flipBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.icon_flip);
        this.resizeBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.icon_resize);
        this.deleteWidth = (int)(this.deleteBitmap.getWidth() * 0.7F);
        this.deleteHeight = (int)(this.deleteBitmap.getHeight() * 0.7F);
        this.resizeWidth = (int)(this.resizeBitmap.getWidth() * 0.7F);
        this.resizeHeight = (int)(this.resizeBitmap.getHeight() * 0.7F);
        this.flipWidth = (int)(this.flipBitmap.getWidth() * 0.7F);
        this.flipHeight = (int)(this.flipBitmap.getHeight() * 0.7F);
        this.topWidth = (int)(this.topBitmap.getWidth() * 0.7F);
        this.topHeight = (int)(this.topBitmap.getHeight() * 0.7F);
    }

    // Maps the bitmap's four corners through the matrix; values 0, 1, 2 form the x row (scale,
    // skew, translate) and 3, 4, 5 the y row.
    private boolean isInsideSticker(MotionEvent event) {
        float[] values = new float[9];
        this.matrix.getValues(values);
        float topLeftX = values[0] * 0.0F + values[1] * 0.0F + values[2];
        float topLeftY = values[3] * 0.0F + values[4] * 0.0F + values[5];
        float topRightX = 0.0F;
        float topRightY;
        float bottomLeftX;
        float bottomRightX;
        float bottomRightY;
        float bottomLeftY;
        if (this.bitmap != null && this.bitmap.getWidth() != 0 && this.bitmap.getHeight() != 0) {
            topRightX = values[0] * (float)this.bitmap.getWidth() + values[1] * 0.0F + values[2];
            topRightY = values[3] * (float)this.bitmap.getWidth() + values[4] * 0.0F + values[5];
            bottomLeftX = values[2] + (values[0] * 0.0F + values[1] * (float)this.bitmap.getHeight());
            bottomLeftY = values[5] + (values[3] * 0.0F + values[4] * (float)this.bitmap.getHeight());
            bottomRightX = values[0] * (float)this.bitmap.getWidth() + values[1] * (float)this.bitmap.getHeight() + values[2];
            bottomRightY = values[5] + (values[3] * (float)this.bitmap.getWidth() + values[4] * (float)this.bitmap.getHeight());
        } else {
            bottomRightY = 0.0F;
            bottomRightX = 0.0F;
            bottomLeftY = 0.0F;
            topRightY = 0.0F;
            bottomLeftX = 0.0F;
        }

        // Corners go top-left, top-right, bottom-right, bottom-left, the order isPointInTriangles
        // needs to pair neighbouring corners into sides.
        float[] xs = new float[]{topLeftX, topRightX, bottomRightX, bottomLeftX};
        float[] ys = new float[]{topLeftY, topRightY, bottomRightY, bottomLeftY};
        return this.isPointInTriangles(xs, ys, event.getX(0), event.getY(0));
    }

    // Edges are inclusive, so a touch exactly on the border counts as inside.
    private boolean isInRect(MotionEvent event, Rect rect) {
        int left = rect.left;
        int right = rect.right;
        int top = rect.top;
        int bottom = rect.bottom;
        return !(event.getX(0) < (float)left) && !(event.getX(0) > (float)right)
                && !(event.getY(0) < (float)top) && !(event.getY(0) > (float)bottom);
    }

    // Resize handle hit test with a 20px margin around the handle.
    private boolean isInResizeArea(MotionEvent event) {
        Rect rect = this.resizeRect;
        int top = rect.top - 20;
        int right = rect.right + 20;
        int bottom = rect.bottom + 20;
        return !(event.getX(0) < (float)(this.resizeRect.left - 20))
                && !(event.getX(0) > (float)right) && !(event.getY(0) < (float)top)
                && !(event.getY(0) > (float)bottom);
    }

    // The point lies inside the quadrilateral when the four triangles it forms with the
    // sides (areas by Heron's formula) add up to the quadrilateral's area.
    private boolean isPointInTriangles(float[] xs, float[] ys, float x, float y) {
        // topSide times rightSide is the quadrilateral's area only because scale, rotation,
        // translation and mirroring keep the mapped bitmap a rectangle; the sums must match within
        // 0.5 square pixels.
        double topSide = Math.hypot(xs[0] - xs[1], ys[0] - ys[1]);
        double rightSide = Math.hypot(xs[1] - xs[2], ys[1] - ys[2]);
        double bottomSide = Math.hypot(xs[3] - xs[2], ys[3] - ys[2]);
        double leftSide = Math.hypot(xs[0] - xs[3], ys[0] - ys[3]);
        double toCorner0 = Math.hypot(x - xs[0], y - ys[0]);
        double toCorner1 = Math.hypot(x - xs[1], y - ys[1]);
        double toCorner2 = Math.hypot(x - xs[2], y - ys[2]);
        double toCorner3 = Math.hypot(x - xs[3], y - ys[3]);
        double halfPerimeter1 = (topSide + toCorner0 + toCorner1) / 2.0D;
        double halfPerimeter2 = (rightSide + toCorner1 + toCorner2) / 2.0D;
        double halfPerimeter3 = (bottomSide + toCorner2 + toCorner3) / 2.0D;
        double halfPerimeter4 = (leftSide + toCorner3 + toCorner0) / 2.0D;
        // If rounding makes a Heron product negative, Math.sqrt returns NaN and the comparison is
        // false.
        return Math.abs(topSide * rightSide - (Math.sqrt((halfPerimeter1 - toCorner1) * ((halfPerimeter1 - topSide) * halfPerimeter1 * (halfPerimeter1 - toCorner0)))
                + Math.sqrt((halfPerimeter2 - rightSide) * halfPerimeter2 * (halfPerimeter2 - toCorner1) * (halfPerimeter2 - toCorner2))
                + Math.sqrt((halfPerimeter3 - bottomSide) * halfPerimeter3 * (halfPerimeter3 - toCorner2) * (halfPerimeter3 - toCorner3))
                + Math.sqrt((halfPerimeter4 - leftSide) * halfPerimeter4 * (halfPerimeter4 - toCorner3) * (halfPerimeter4 - toCorner0)))) < 0.5D;
    }

    // Writes the midpoint of the mapped top-left and bottom-right corners, which is the sticker's
    // visual centre; the flip uses it as the pivot so the sticker mirrors in place.
    private void calculateCenter(PointF point) {
        float[] values = new float[9];
        this.matrix.getValues(values);
        float bottomRightX = values[0] * (float)this.bitmap.getWidth() + values[1] * (float)this.bitmap.getHeight() + values[2];
        point.set((values[0] * 0.0F + values[1] * 0.0F + values[2] + bottomRightX) / 2.0F,
                (values[3] * 0.0F + values[4] * 0.0F + values[5] + (values[3] * (float)this.bitmap.getWidth() + values[4] * (float)this.bitmap.getHeight() + values[5])) / 2.0F);
    }

    // When the finger is on the resize handle at the bottom-right corner, this midpoint is the
    // sticker's centre; in a pinch it falls between the top-left corner and whichever finger is
    // pointer 0.
    private void updateCenter(MotionEvent event) {
        float[] values = new float[9];
        this.matrix.getValues(values);
        this.center.set((values[0] * 0.0F + values[1] * 0.0F + values[2] + event.getX(0)) / 2.0F, (values[3] * 0.0F + values[4] * 0.0F + values[5] + event.getY(0)) / 2.0F);
    }

    // Angle in degrees of the first pointer as seen from the mapped top-left corner, not from
    // center.
    private float getTouchAngle(MotionEvent event) {
        float[] values = new float[9];
        this.matrix.getValues(values);
        return (float)Math.toDegrees(Math.atan2(event.getY(0) - (values[3] * 0.0F + values[4] * 0.0F + values[5]),
                event.getX(0) - (values[0] * 0.0F + values[1] * 0.0F + values[2])));
    }

    // Example: a 300x400 bitmap has diagonal 500 and halfDiagonal 250; a finger on the corner 375
    // px from center then means a scale of about 1.5.
    private void updateRadius() {
        this.halfDiagonal = Math.hypot(this.bitmap.getWidth(), this.bitmap.getHeight()) / 2.0D;
    }

    // Returns 0 unless exactly two pointers are down, which callers treat as no pinch.
    private float getPinchDistance(MotionEvent event) {
        if (event.getPointerCount() != 2) {
            return 0.0F;
        } else {
            float dx = event.getX(0) - event.getX(1);
            float dy = event.getY(0) - event.getY(1);
            return (float)Math.sqrt(dx * dx + dy * dy);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn and the hit rectangles stay as they were until a bitmap is set.
        if (this.bitmap != null) {
            float[] values = new float[9];
            this.matrix.getValues(values);
            float topLeftX = values[2] + (values[0] * 0.0F + values[1] * 0.0F);
            float topLeftY = values[5] + (values[3] * 0.0F + values[4] * 0.0F);
            float topRightX = values[2] + (values[0] * (float)this.bitmap.getWidth() + values[1] * 0.0F);
            float topRightY = values[5] + (values[3] * (float)this.bitmap.getWidth() + values[4] * 0.0F);
            float bottomLeftX = values[2] + (values[0] * 0.0F + values[1] * (float)this.bitmap.getHeight());
            float bottomLeftY = values[3] * 0.0F + values[4] * (float)this.bitmap.getHeight() + values[5];
            float bottomRightX = values[0] * (float)this.bitmap.getWidth() + values[1] * (float)this.bitmap.getHeight() + values[2];
            float bottomRightY = values[3] * (float)this.bitmap.getWidth() + values[4] * (float)this.bitmap.getHeight() + values[5];
            canvas.save();
            canvas.drawBitmap(this.bitmap, this.matrix, null);
            // The hit rectangles are rebuilt on every frame, so onTouchEvent always tests
            // positions from the last draw: delete at top-right, resize at bottom-right, topRect
            // at top-left and flipRect at bottom-left.
            this.deleteRect.left = (int)(topRightX - (float)(this.deleteWidth / 2));
            this.deleteRect.right = (int)((float)(this.deleteWidth / 2) + topRightX);
            this.deleteRect.top = (int)(topRightY - (float)(this.deleteHeight / 2));
            this.deleteRect.bottom = (int)((float)(this.deleteHeight / 2) + topRightY);
            this.resizeRect.left = (int)(bottomRightX - (float)(this.resizeWidth / 2));
            this.resizeRect.right = (int)(bottomRightX + (float)(this.resizeWidth / 2));
            this.resizeRect.top = (int)(bottomRightY - (float)(this.resizeHeight / 2));
            this.resizeRect.bottom = (int)((float)(this.resizeHeight / 2) + bottomRightY);
            this.topRect.left = (int)(topLeftX - (float)(this.flipWidth / 2));
            this.topRect.right = (int)((float)(this.flipWidth / 2) + topLeftX);
            this.topRect.top = (int)(topLeftY - (float)(this.flipHeight / 2));
            this.topRect.bottom = (int)((float)(this.flipHeight / 2) + topLeftY);
            this.flipRect.left = (int)(bottomLeftX - (float)(this.topWidth / 2));
            this.flipRect.right = (int)((float)(this.topWidth / 2) + bottomLeftX);
            this.flipRect.top = (int)(bottomLeftY - (float)(this.topHeight / 2));
            this.flipRect.bottom = (int)((float)(this.topHeight / 2) + bottomLeftY);
            // Only the border and icons depend on inEdit; the hit rectangles above are updated
            // either way, so touches on the undrawn icons still act.
            if (this.inEdit) {
                canvas.drawLine(topLeftX, topLeftY, topRightX, topRightY, this.borderPaint);
                canvas.drawLine(topRightX, topRightY, bottomRightX, bottomRightY, this.borderPaint);
                canvas.drawLine(bottomLeftX, bottomLeftY, bottomRightX, bottomRightY, this.borderPaint);
                canvas.drawLine(bottomLeftX, bottomLeftY, topLeftX, topLeftY, this.borderPaint);
                canvas.drawBitmap(this.deleteBitmap, null, this.deleteRect, null);
                canvas.drawBitmap(this.resizeBitmap, null, this.resizeRect, null);
                canvas.drawBitmap(this.flipBitmap, null, this.flipRect, null);
                canvas.drawBitmap(this.topBitmap, null, this.topRect, null);
            }

            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A second finger going down skips this block and reaches only the pinch check below.
        int action = MotionEventCompat.getActionMasked(event);
        boolean handled = true;
        if (action != MotionEvent.ACTION_POINTER_DOWN) {
            float scale = 1.0F;
            if (action == MotionEvent.ACTION_DOWN) {
                if (this.isInRect(event, this.deleteRect)) {
                    if (this.operationListener != null) {
                        this.operationListener.onDeleteClicked();
                    }
                } else if (this.isInResizeArea(event)) {
                    this.scaling = true;
                    this.lastAngle = this.getTouchAngle(event);
                    this.updateCenter(event);
                    // Distance from the new center at press time is the baseline for the scale
                    // ratio on later moves.
                    this.lastDistance = this.distanceFromCenter(event);
                } else if (this.isInRect(event, this.flipRect)) {
                    PointF flipCenter = new PointF();
                    this.calculateCenter(flipCenter);
                    // A horizontal mirror around the visual centre, so the sticker stays in place.
                    this.matrix.postScale(-1.0F, 1.0F, flipCenter.x, flipCenter.y);
                    this.flipped ^= true;
                    this.invalidate();
                } else if (this.isInRect(event, this.topRect)) {
                    // Moves this view to the top of its parent's children, so it draws above and
                    // receives touches before its siblings.
                    this.bringToFront();
                } else if (this.isInsideSticker(event)) {
                    this.moving = true;
                    this.lastX = event.getX(0);
                    this.lastY = event.getY(0);
                } else {
                    // Returning false for touches outside the sticker lets them reach views
                    // underneath.
                    handled = false;
                }
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                // Lifting or cancelling ends every gesture mode.
                this.scaling = false;
                this.moving = false;
                this.pinching = false;
            } else if (action == MotionEvent.ACTION_MOVE) {
                if (!this.pinching) {
                    if (!this.scaling && this.moving) {
                        float x = event.getX(0);
                        float y = event.getY(0);
                        // Translation uses the change since the previous event, so the sticker
                        // follows the finger without jumping.
                        this.matrix.postTranslate(x - this.lastX, y - this.lastY);
                        this.lastX = x;
                        this.lastY = y;
                    } else {
                        // Single finger on the resize handle rotates and scales around the center.
                        this.matrix.postRotate((this.getTouchAngle(event) - this.lastAngle) * 2.0F, this.center.x, this.center.y);
                        this.lastAngle = this.getTouchAngle(event);
                        float ratio = this.distanceFromCenter(event) / this.lastDistance;
                        // Shrinking (ratio below 1) is allowed only while distance over
                        // halfDiagonal stays above minScale, and growing only while it stays below
                        // maxScale. Example: halfDiagonal 250, distance 60 gives 0.24; with
                        // minScale 0.25 and ratio 0.9 the step is refused, scale stays 1 and only
                        // the rotation applies.
                        if (!(this.distanceFromCenter(event) / this.halfDiagonal > this.minScale) && !(ratio >= 1.0F)
                                || !(this.distanceFromCenter(event) / this.halfDiagonal < this.maxScale) && !(ratio <= 1.0F)) {
                            // A refused step ends the resize only once the finger has also left
                            // the enlarged handle area.
                            if (!this.isInResizeArea(event)) {
                                this.scaling = false;
                            }
                        } else {
                            this.lastDistance = this.distanceFromCenter(event);
                            scale = ratio;
                        }

                        // When the step was refused, scale is still 1.0, so this post has no
                        // effect.
                        this.matrix.postScale(scale, scale, this.center.x, this.center.y);
                    }
                    this.invalidate();
                } else {
                    float pinchDistance = this.getPinchDistance(event);
                    boolean applyScale = true;
                    // Fingers closer than 20 px, or not exactly two, give no new scale step; the
                    // pinch then only refreshes the distance baseline, unless the sticker is
                    // already at minScale.
                    if (pinchDistance == 0.0F || !(pinchDistance >= 20.0F)) {
                        // The horizontal gap between the bottom-left and bottom-right icon
                        // rectangles stands in for the on-screen width; divided by baseWidth it
                        // estimates the current scale, and it shrinks as the sticker rotates.
                        if ((float)Math.abs(this.flipRect.left - this.resizeRect.left) * 1.0F / this.baseWidth <= this.minScale) {
                            applyScale = false;
                        } else {
                            this.lastDistance = this.distanceFromCenter(event);
                        }
                    } else {
                        // Pinch changes are damped to 9%. Example: spacing growing from 200 to 220
                        // px gives (1.1 - 1) * 0.09 + 1 = 1.009 for this event.
                        float scaleStep = (pinchDistance / this.lastPinchDistance - 1.0F) * 0.09F + 1.0F;
                        float newScale = (float)Math.abs(this.flipRect.left - this.resizeRect.left) * scaleStep / this.baseWidth;
                        // Same rule as the one-finger path: shrinking only above minScale and
                        // growing only below maxScale, otherwise scale stays 1.
                        if ((newScale > this.minScale || scaleStep >= 1.0F) && (newScale < this.maxScale || scaleStep <= 1.0F)) {
                            this.lastDistance = this.distanceFromCenter(event);
                            scale = scaleStep;
                        }
                    }

                    if (applyScale) {
                        this.matrix.postScale(scale, scale, this.center.x, this.center.y);
                        this.invalidate();
                    }
                }
            }
        }

        // Runs for every action, including a second finger going down: it refreshes the pinch
        // baseline and re-centres the pivot, and any event without two well-separated fingers
        // clears pinching.
        if (this.getPinchDistance(event) > 20.0F) {
            this.lastPinchDistance = this.getPinchDistance(event);
            this.pinching = true;
            this.updateCenter(event);
        } else {
            this.pinching = false;
        }

        // Despite its name, the callback fires for every handled event, moves included, not just
        // when the finger lifts.
        if (handled && this.operationListener != null) {
            this.operationListener.onTouchEnded(this);
        }

        return handled;
    }

    // The bitmap must be non-null, since updateRadius and loadIcons read its size.
    public void setBitmap(Bitmap bitmap) {
        this.matrix.reset();
        this.bitmap = bitmap;
        this.updateRadius();
        this.loadIcons();
        int bitmapWidth = this.bitmap.getWidth();
        int bitmapHeight = this.bitmap.getHeight();
        this.baseWidth = bitmapWidth;
        // Example on a 1080x1920 screen: a 400x300 bitmap is scaled by 0.7 around its own centre
        // (200, 150), then shifted by (340, 810), which puts that centre at (540, 960); halves use
        // integer division.
        this.matrix.postScale(0.7F, 0.7F, bitmapWidth / 2, bitmapHeight / 2);
        this.matrix.postTranslate(this.screenWidth / 2 - bitmapWidth / 2, this.screenHeight / 2 - bitmapHeight / 2);
        this.invalidate();
    }

    public void setImageBit(Bitmap bitmap) {
        this.setBitmap(bitmap);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        this.setBitmap(bitmap);
    }

    @Override
    public void setImageResource(int resourceId) {
        // The resource is decoded at full size and becomes the sticker bitmap.
        this.setBitmap(BitmapFactory.decodeResource(this.getResources(), resourceId));
    }

    // Only changes whether the border and icons are drawn; invalidate makes the change show at
    // once.
    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        this.invalidate();
    }

    public void setOperationListener(StickerView.OperationListener listener) {
        this.operationListener = listener;
    }

    // onDeleteClicked fires on a press inside the delete rectangle; onTouchEnded fires after each
    // handled touch event.
    public interface OperationListener {
        void onDeleteClicked();

        void onTouchEnded(StickerView stickerView);
    }
}
