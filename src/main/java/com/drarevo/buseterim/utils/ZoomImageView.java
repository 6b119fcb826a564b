/*
 * Shows a bitmap through a Matrix, fitted and centered when measured, and lets the user pinch to
 * zoom between minZoom and maxZoom and drag while zoomed. ZoomScaleListener and ZoomTouchListener
 * read and update its package-private fields directly. These shared fields are zoom, imageMatrix,
 * touchMode (0 idle, 1 drag, 2 pinch), and the padding, content size and overflow bounds.
 * setImageBitmap must run before measuring so the image size is known. getCroppedBitmap returns
 * the drawing cache at the view's size.
 */
package com.drarevo.buseterim.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

public class ZoomImageView extends ImageView {

	Matrix imageMatrix = new Matrix();

	float viewWidth;
	float viewHeight;
	float imageWidth;
	float imageHeight;
	float overflowX;
	float overflowY;
	float paddingX;
	float paddingY;

	PointF lastPoint = new PointF();
	PointF startPoint = new PointF();
	float contentWidth;
	float contentHeight;
	float minZoom = 1f;
	float maxZoom = 3f;
	float zoom = 1f;
	int touchMode = 0;
	ScaleGestureDetector scaleDetector;
	float[] matrixValues;
	Context context;

	public ZoomImageView(Context context) {
		this(context, null);
	}

	public ZoomImageView(Context context, AttributeSet attrs) {
		super(context, attrs);

		super.setClickable(true);
		this.context = context;
		scaleDetector = new ScaleGestureDetector(context, new ZoomScaleListener(this));
		imageMatrix.setTranslate(1f, 1f);
		matrixValues = new float[9];
		setImageMatrix(imageMatrix);
		setScaleType(ScaleType.MATRIX);
		// The drawing cache enabled here is what getCroppedBitmap reads.
		setDrawingCacheEnabled(true);
		buildDrawingCache(true);

		setOnTouchListener(new ZoomTouchListener(this));

	}

	public Bitmap getCroppedBitmap() {

		Bitmap full = getDrawingCache(true);
		// The cache holds only what the view draws, so the result is the visible part of the
		// zoomed image at the view's width and height.
		return Bitmap.createScaledBitmap(full, getWidth(), getHeight(), false);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		viewWidth = View.MeasureSpec.getSize(widthMeasureSpec);
		viewHeight = MeasureSpec.getSize(heightMeasureSpec);
		// fit the whole bitmap into the view
		float scaleX = viewWidth / imageWidth;
		float scaleY = viewHeight / imageHeight;
		float scale = Math.min(scaleX, scaleY);
		imageMatrix.setScale(scale, scale);
		setImageMatrix(imageMatrix);
		// Every measure pass resets zoom to 1 and rebuilds the matrix from scratch, which drops
		// any earlier zoom or pan.
		zoom = 1;

		// center the scaled bitmap
		paddingX = viewWidth - (imageWidth * scale);
		paddingY = viewHeight - (imageHeight * scale);
		paddingX /= 2;
		paddingY /= 2;
		imageMatrix.postTranslate(paddingX, paddingY);

		// contentWidth and contentHeight are the fitted bitmap's size at zoom 1; both listeners
		// multiply them by zoom.
		contentWidth = viewWidth - (paddingX * 2);
		contentHeight = viewHeight - (paddingY * 2);
		// For a 1080 x 1920 view with the bitmap scaled to 1080 x 540: paddingY = (1920 - 540) / 2
		// = 690, overflowX = 0 and overflowY = -1380; at zoom 2 overflowX becomes 1080.
		overflowX = (viewWidth * zoom) - viewWidth - (2 * paddingX) * zoom;
		overflowY = (viewHeight * zoom) - viewHeight - (2 * paddingY) * zoom;
		setImageMatrix(imageMatrix);
	}

	@Override
	public void setImageBitmap(Bitmap bitmap) {
		super.setImageBitmap(bitmap);
		// Only this setter records the bitmap size. Setting a drawable any other way leaves
		// imageWidth and imageHeight unchanged.
		imageWidth = bitmap.getWidth();
		imageHeight = bitmap.getHeight();
	}

	/**
	 * Only the upper bound can be set; minZoom stays at 1, the fitted size.
	 */
	public void setMaxZoom(float max) {
		maxZoom = max;
	}
}
