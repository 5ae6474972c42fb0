/*
 * Lets the user pan and pinch-zoom a picture in an ImageCut view, then keep the cut result. The
 * image comes from the "picturePath" extra. It is decoded into the static cachedBitmap, scaled up
 * to at least 1000 px, and centred through a Matrix. Touch events rebuild that matrix from a
 * snapshot taken when a gesture starts. The back key and the header back button reopen the camera
 * or the gallery, depending on the "capture" extra. onActivityResult then decodes and shows the
 * new image. Confirm replaces cachedBitmap with the cut bitmap before finishing.
 */
package com.zx.hwotc.ui;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.util.FloatMath;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.zx.hwotc.R;
import com.zx.hwotc.ui.view.ImageCut;
import com.zx.hwotc.util.AppUtils;
import com.zx.hwotc.util.BitmapUtil;
import com.zx.hwotc.util.DensityUtil;
import com.zx.hwotc.util.LogUtil;

import java.io.File;

/**
 * 截图
 */
public class CutPicActivity extends BaseActivity implements View.OnClickListener,
		View.OnTouchListener {

	/**
	 * Static, so the bitmap stays reachable after this activity finishes. It is overwritten by
	 * every decode and by confirm, and centerImage reads it.
	 */
	public static Bitmap cachedBitmap = null;
	private String picturePath;
	private boolean fromCapture = false;
	private ImageCut cutView;
	private Display display;
	private int screenWidth;
	private int screenHeight;
	/**
	 * 0 means no gesture, 1 means a one-finger drag and 2 means a two-finger pinch.
	 */
	private int touchMode = 0;
	private Matrix matrix = new Matrix();
	/**
	 * Copy of matrix taken when a gesture starts; every move is applied to this copy rather than
	 * added to the last frame.
	 */
	private Matrix savedMatrix = new Matrix();
	private PointF startPoint = new PointF();
	private PointF midPoint = new PointF();
	float minScale = 0.1f;
	/**
	 * Finger spacing when the second finger lands; it is the base for the pinch ratio.
	 */
	float oldDist = 1f;
	/**
	 * In dp; centerImage converts it to pixels and subtracts it from the screen height.
	 */
	private float toolbarHeight = 119;
	/**
	 * Pixel spacing below which a pinch is not started or not applied, to avoid tiny or zero
	 * divisors.
	 */
	private float minDistance = 10f;

	/**
	 * Distance between the first two pointers; for example, fingers at (0,0) and (30,40) give 50.
	 * It needs at least two pointers down.
	 */
	private float spacing(MotionEvent event) {
		float dx = event.getX(0) - event.getX(1);
		float dy = event.getY(0) - event.getY(1);
		return FloatMath.sqrt(dx * dx + dy * dy);
	}

	/**
	 * Sets the image on the view, centres it and applies matrix. Each caller passes cachedBitmap,
	 * which is also what centerImage measures. When both sides are already 1000 or more, the
	 * matrix is left as it was.
	 */
	private void showBitmap(Bitmap bitmap) {
		try {
			RectF rect = new RectF(0.0F, 0.0F, bitmap.getWidth(),
					bitmap.getHeight());
			// Both axes share the larger factor, so aspect ratio is kept: 500x800 gives 2.0.
			// A null bitmap fails here and ends in the toast.
			if ((rect.width() < 1000) || (rect.height() < 1000)) {
				float scale = Math.max(1000 / rect.width(),
						1000 / rect.height());
				this.matrix.setScale(scale, scale);
			}
			cutView.setImageBitmap(bitmap);
			if (bitmap != null)
				centerImage(true, true);
			cutView.setImageMatrix(this.matrix);
		} catch (Exception ex) {
			AppUtils.showToast("图片已损坏,请选择其他图片",
					getApplicationContext());
		}
	}

	/**
	 * Stores the average of the two pointer positions, which is used as the pivot for pinch
	 * scaling.
	 */
	private void setMidPoint(PointF point, MotionEvent event) {
		point.set(
				(event.getX(0) + event.getX(1)) / 2.0F,
				(event.getY(0) + event.getY(1)) / 2.0F);
	}

	/**
	 * The "output" extra makes the camera write to picturePath, so request 600 reads the file
	 * rather than the result intent.
	 */
	private void startCamera() {
		Intent intent = new Intent();
		intent.setAction("android.media.action.IMAGE_CAPTURE");
		intent.addCategory("android.intent.category.DEFAULT");
		intent.putExtra("output",
				Uri.fromFile(new File(this.picturePath)));
		startActivityForResult(intent, 600);
	}

	/**
	 * Request 601 returns a content Uri in the result intent, which onActivityResult resolves to a
	 * file path.
	 */
	public void pickImage() {
		Intent intent = new Intent();
		intent.setAction("android.intent.action.PICK");
		intent.setType("image/*");
		startActivityForResult(intent, 601);
	}

	/**
	 * Maps the bitmap through the current matrix; a smaller side is centred, a larger one has any
	 * edge gap closed. Example: screenHeight 1920, toolbar 119 dp at density 3 (357 px) gives
	 * viewHeight = 1563; a 1000 px tall image at top 0 moves down 281.5.
	 */
	protected void centerImage(boolean horizontal, boolean vertical) {
		// A copy is mapped so that measuring does not change matrix; only the final translation is
		// added to it.
		Matrix tempMatrix = new Matrix();
		tempMatrix.set(this.matrix);
		RectF rect = new RectF(0.0F, 0.0F, cachedBitmap.getWidth(),
				cachedBitmap.getHeight());
		tempMatrix.mapRect(rect);
		float imageHeight = rect.height();
		float imageWidth = rect.width();
		float deltaY = 0.0F;
		if (vertical) {
			int viewHeight = this.screenHeight
					- DensityUtil.dp2px(
							getApplicationContext(), this.toolbarHeight);
			// An image shorter than the view is centred. A taller one first loses a gap at the
			// top, and otherwise a gap at the bottom.
			if (imageHeight < viewHeight) {
				deltaY = (viewHeight - imageHeight) / 2.0F - rect.top;
			} else if (rect.top > 0.0F) {
				deltaY = -rect.top;
			} else if (rect.bottom < viewHeight) {
				deltaY = viewHeight - rect.bottom;
			}
		}
		float deltaX = 0.0F;
		if (horizontal) {
			int viewWidth = this.screenWidth;
			// Applies the same rule horizontally against the full screen width.
			if (imageWidth < viewWidth) {
				deltaX = (viewWidth - imageWidth) / 2.0F - rect.left;
			} else if (rect.left > 0.0F) {
				deltaX = -rect.left;
			} else if (rect.right < viewWidth) {
				deltaX = viewWidth - rect.right;
			}
		}
		// Post-translation shifts the already scaled image in screen pixels.
		matrix.postTranslate(deltaX,deltaY);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 600:
			LogUtil.logDebug("CutPicActivity", "new File(picturePath).length():"+new File(this.picturePath).length());
			// File.length() is 0 for a missing or empty file, so a capture that wrote nothing
			// closes the screen. resultCode is not checked.
			if (new File(this.picturePath).length() > 0) {
				cachedBitmap = BitmapUtil.decodeBitmap(picturePath,
						this.screenWidth, this.screenWidth);
				showBitmap(cachedBitmap);
			} else {
				finish();
			}
			break;
		case 601:
			if (data != null) {
				Uri uri = data.getData();
				// Asks the content resolver for the media file path column of the picked Uri.
				String[] projection = { "_data" };
				Cursor cursor = getContentResolver().query(
						uri, projection, null, null, null);
				String path = null;
				if (cursor != null) {
					try {
						int index = cursor.getColumnIndex(projection[0]);
						// Index -1 (column absent) or an empty cursor leaves path null.
						if (index >= 0 && cursor.moveToFirst()) {
							path = cursor.getString(index);
						}
					} finally {
						// Closed in finally, so the cursor is released even if reading throws.
						cursor.close();
					}
				}
				// A null path leaves cachedBitmap null, and showBitmap then reports the image as
				// damaged.
				cachedBitmap = path != null ? BitmapUtil.decodeBitmap(path,
						this.screenWidth, this.screenWidth) : null;
				showBitmap(cachedBitmap);
			} else {
				// No result intent, as when the picker is backed out of, closes the screen.
				finish();
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_left_ll:
		case R.id.btn_left:
			if (fromCapture) {
				startCamera();
			} else {
				pickImage();
			}
			// Reset right after launching the picker so the next image starts from an identity
			// matrix before showBitmap scales it.
			matrix = new Matrix();
			break;
		case R.id.confirm:
			// Stored in the static field so that the result is read from cachedBitmap rather than
			// from an intent.
			cachedBitmap = cutView.cutBitmap();
			setResult(RESULT_OK);
			finish();
			break;
		case R.id.cancel:
			setResult(RESULT_OK);
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cut_pic);
		setHeaderBar(0, this, "移动和缩放", null, null);
		cutView = (ImageCut) findViewById(R.id.cutPicView);
		findViewById(R.id.confirm).setOnClickListener(this);
		findViewById(R.id.cancel).setOnClickListener(this);
		display = getWindowManager().getDefaultDisplay();
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();

		// With no extras, nothing is decoded and no touch listener is attached.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			picturePath = extras.getString("picturePath");
			fromCapture = extras.getBoolean("capture");
			cachedBitmap = BitmapUtil.decodeBitmap(picturePath,
					this.screenWidth, this.screenWidth);
			// MATRIX scale type is needed for setImageMatrix to take effect on an ImageView.
			cutView.setScaleType(ImageView.ScaleType.MATRIX);
			showBitmap(cachedBitmap);
			cutView.setOnTouchListener(this);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		LogUtil.logDebug("CutPicActivity", "keyCode:"+keyCode);
		// Back does not close the screen. It opens the camera or gallery again and consumes the
		// key by returning true.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (fromCapture) {
				startCamera();
			} else {
				pickImage();
			}
			matrix = new Matrix();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Masking removes the pointer index bits, so POINTER_DOWN and POINTER_UP match whichever
		// finger changes.
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			savedMatrix.set(matrix);
			startPoint.set(event.getX(), event.getY());
			touchMode = 1;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			// Recorded even when too small, but zoom mode is entered only above minDistance.
			oldDist = spacing(event);
			if (spacing(event) > minDistance) {
				savedMatrix.set(matrix);
				setMidPoint(midPoint, event);
				touchMode = 2;
			}
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// Any finger lifting stops the gesture, so the remaining finger does not drag until a
			// new ACTION_DOWN.
			touchMode = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			if (touchMode == 1) {
				// Applies the total offset since the press. For example, a press at (100,200) and
				// a move to (130,180) translate the snapshot by (30,-20).
				matrix.set(savedMatrix);
				matrix.postTranslate(event.getX() - startPoint.x,
						event.getY() - startPoint.y);
			} else if (touchMode == 2) {
				float newDist = spacing(event);
				if (newDist > minDistance) {
					matrix.set(savedMatrix);
					// The ratio is taken against the starting spacing. For example, 200 px growing
					// to 300 px scales the snapshot by 1.5 around the midpoint.
					float scale = newDist / oldDist;
					matrix.postScale(scale, scale, midPoint.x, midPoint.y);
				}
			}
			break;
		}
		// Applied on every event, and returning true consumes it so the rest of the gesture is
		// delivered here.
		cutView.setImageMatrix(matrix);
		cutView.invalidate();
		return true;
	}
}
