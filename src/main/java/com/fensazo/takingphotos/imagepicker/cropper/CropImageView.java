/*
 * onDraw rebuilds imageToView on every frame to fit the whole image, centred, in the view.
 * onTouchEvent inverts that same matrix to turn finger positions into image pixels, so touches
 * rely on an earlier draw. Every change to the crop passes through setCropRect, which sorts the
 * rectangle, clips it and rejects results smaller than one pixel.
 */
package com.fensazo.takingphotos.imagepicker.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows an image fitted to the view with a crop rectangle over it. A finger moves the rectangle's nearest
 * corner; with multi-touch, two fingers set two opposite corners.
 */
public class CropImageView extends View {
    /**
     * Single-value enums accepted by the builder's setters.
     */
    public enum Guidelines { OFF }

    public enum CropShape { RECTANGLE }

    private final Paint paint = new Paint();
    private final Matrix imageToView = new Matrix();
    /** In image pixels. */
    private final RectF cropRect = new RectF();
    private Bitmap bitmap;
    private boolean multiTouchEnabled;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(4);
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // A new image resets the crop to the full image.
        cropRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        invalidate();
    }

    public void setMultiTouchEnabled(boolean multiTouchEnabled) {
        this.multiTouchEnabled = multiTouchEnabled;
    }

    /** Sets the crop rectangle in image pixels, kept inside the image. */
    public void setCropRect(Rect rect) {
        RectF crop = new RectF(rect);
        // sort swaps edges so that left <= right and top <= bottom; for example, a drag past the
        // opposite corner gives (120,80,40,30), which becomes (40,30,120,80).
        crop.sort();
        // intersect clips the rectangle to the image and returns false when there is no overlap.
        // In that case, or when the clipped rectangle is under 1 px on either side, the old crop
        // stays.
        if (crop.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight()) && crop.width() >= 1 && crop.height() >= 1) {
            cropRect.set(crop);
        }
        invalidate();
    }

    public Bitmap getCroppedImage() {
        Rect crop = new Rect();
        // round takes the nearest integer for each edge, so the cut is the rectangle in whole
        // pixels.
        cropRect.round(crop);
        return Bitmap.createBitmap(bitmap, crop.left, crop.top, crop.width(), crop.height());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        // CENTER keeps the aspect ratio; for example, a 2000x1000 image in a 1000x1000 view scales
        // by 0.5 to 1000x500 and is offset 250 px down.
        imageToView.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        canvas.drawBitmap(bitmap, imageToView, null);
        RectF shown = new RectF();
        imageToView.mapRect(shown, cropRect);
        canvas.drawRect(shown, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        Matrix viewToImage = new Matrix();
        imageToView.invert(viewToImage);
        // last is the highest pointer index; with one finger it is 0, so both point pairs come
        // from the same finger.
        int last = event.getPointerCount() - 1;
        float[] points = {event.getX(0), event.getY(0), event.getX(last), event.getY(last)};
        viewToImage.mapPoints(points);
        RectF crop = new RectF(cropRect);
        if (multiTouchEnabled && last > 0) {
            crop.set(points[0], points[1], points[2], points[3]);
        } else {
            // The nearer edge follows the finger on each axis; for example, with a crop from 0 to
            // 100, x=30 moves left to 30 and x=70 moves right to 70. A tie moves the right or
            // bottom edge.
            if (Math.abs(points[0] - crop.left) < Math.abs(points[0] - crop.right)) {
                crop.left = points[0];
            } else {
                crop.right = points[0];
            }
            if (Math.abs(points[1] - crop.top) < Math.abs(points[1] - crop.bottom)) {
                crop.top = points[1];
            } else {
                crop.bottom = points[1];
            }
        }
        Rect rounded = new Rect();
        crop.round(rounded);
        setCropRect(rounded);
        // Returning true keeps the view receiving the rest of the gesture.
        return true;
    }
}
