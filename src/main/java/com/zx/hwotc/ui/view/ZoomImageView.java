/*
 * Draws an image that zooms between a thumbnail rectangle on screen and a centred fit inside the
 * view, over a black backdrop whose alpha animates. Callers set the thumbnail with setStartRect,
 * then call startEnterAnimation or startExitAnimation, which mark a transition as pending. Once
 * the view has a size and the drawable has an intrinsic size, tryStart builds an AnimationStates
 * with start and end CropRects and scales, then runs a 300 ms ValueAnimator. ZoomUpdateListener
 * gets each frame and TransitionListener the animator events. onDraw retries a pending start and
 * paints the current rectangle and scale.
 */
package com.zx.hwotc.ui.view;

import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * 图片查看：进入时从缩略图位置放大到居中显示，退出时缩回缩略图位置，背景随之渐显/渐隐。
 * The context must be an Activity (ZoomUpdateListener redraws its window).
 */
public class ZoomImageView extends ImageView {
	/** 0 normal, 1 entering, 2 exiting */
	int state = 0;
	/**
	 * setResultCallback and setFinishCallback both write this one field, so the later call wins.
	 */
	ResultCallback resultCallback;
	AnimationStates animationStates;
	/** backdrop alpha 0-255 */
	int alpha = 0;
	/**
	 * True from a start call until tryStart actually builds the animation.
	 */
	private boolean pending;
	private int startWidth, startHeight, startX, startY;
	private ValueAnimator animator;
	private final Paint paint = new Paint();

	public ZoomImageView(Context context) {
		super(context);
		paint.setColor(Color.BLACK);
	}

	/** 缩略图在屏幕上的位置和大小 */
	public void setStartRect(int width, int height, int x, int y) {
		startWidth = width;
		startHeight = height;
		startX = x;
		startY = y;
	}

	public void startEnterAnimation() {
		state = 1;
		pending = true;
		tryStart();
	}

	public void startExitAnimation() {
		// Stops any running animator before the exit is set up.
		if (animator != null) {
			animator.cancel();
		}
		state = 2;
		pending = true;
		// When there is no image or no width yet, the callback gets 2 at once. If a drawable with
		// a width exists but has no intrinsic size, nothing is reported here.
		if (!tryStart() && (getDrawable() == null || getWidth() == 0) && resultCallback != null) {
			// nothing shown yet, so there is nothing to shrink
			resultCallback.onResult(2);
		}
	}

	/** 点击退出，同 startExitAnimation */
	public void startAnimation() {
		startExitAnimation();
	}

	public void setResultCallback(ResultCallback callback) {
		resultCallback = callback;
	}

	public void setFinishCallback(ResultCallback callback) {
		resultCallback = callback;
	}

	/** Starts the pending transition once there is a size and an image. */
	private boolean tryStart() {
		Drawable d = getDrawable();
		// Any missing piece leaves pending set, so a later onDraw tries again.
		if (!pending || d == null || getWidth() == 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
			return false;
		}
		pending = false;
		float bw = d.getIntrinsicWidth(), bh = d.getIntrinsicHeight();
		int[] location = new int[2];
		getLocationOnScreen(location);
		AnimationStates s = new AnimationStates(this);
		s.startRect = new CropRect(this);
		// Subtracting the view's own screen position turns the thumbnail's screen coordinates into
		// view-local ones.
		s.startRect.left = startX - location[0];
		s.startRect.top = startY - location[1];
		s.startRect.width = startWidth;
		s.startRect.height = startHeight;
		// max makes the image cover the thumbnail. Example: a 1000x500 image with a 100x100
		// thumbnail gives max(0.1, 0.2) = 0.2.
		s.startValue = Math.max(startWidth / bw, startHeight / bh);
		// min makes the whole image fit the view. Example: the same image in a 1080x1920 view
		// gives min(1.08, 3.84) = 1.08. The end rect is then 1080x540, with top = (1920 - 540) / 2
		// = 690.
		s.endValue = Math.min(getWidth() / bw, getHeight() / bh);
		s.endRect = new CropRect(this);
		s.endRect.width = bw * s.endValue;
		s.endRect.height = bh * s.endValue;
		s.endRect.left = (getWidth() - s.endRect.width) / 2;
		s.endRect.top = (getHeight() - s.endRect.height) / 2;
		boolean enter = state == 1;
		if (enter) {
			s.applyStart();
		} else {
			s.applyEnd();
		}
		animationStates = s;
		// Enter animates start to end with alpha 0 to 255; exit runs the same values backwards.
		CropRect from = enter ? s.startRect : s.endRect, to = enter ? s.endRect : s.startRect;
		animator = ValueAnimator.ofPropertyValuesHolder(
				PropertyValuesHolder.ofFloat("scale", enter ? s.startValue : s.endValue, enter ? s.endValue : s.startValue),
				PropertyValuesHolder.ofFloat("left", from.left, to.left),
				PropertyValuesHolder.ofFloat("top", from.top, to.top),
				PropertyValuesHolder.ofFloat("width", from.width, to.width),
				PropertyValuesHolder.ofFloat("height", from.height, to.height),
				PropertyValuesHolder.ofInt("alpha", enter ? 0 : 255, enter ? 255 : 0));
		animator.setDuration(300);
		animator.addUpdateListener(new ZoomUpdateListener(this));
		animator.addListener(new TransitionListener(this, state));
		animator.start();
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Retried on every draw, because the size and the drawable may only arrive after the start
		// call.
		tryStart();
		paint.setAlpha(alpha);
		// The backdrop is painted first on every frame, in every state.
		canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
		Drawable d = getDrawable();
		if (state == 0) {
			super.onDraw(canvas);
		} else if (animationStates != null && d != null) {
			CropRect r = animationStates.currentRect;
			float scale = animationStates.currentValue;
			canvas.save();
			canvas.clipRect(r.left, r.top, r.left + r.width, r.top + r.height);
			// Centres the scaled image inside the current rectangle; the clip above cuts off
			// whatever extends past it.
			canvas.translate(r.left + (r.width - d.getIntrinsicWidth() * scale) / 2,
					r.top + (r.height - d.getIntrinsicHeight() * scale) / 2);
			canvas.scale(scale, scale);
			d.draw(canvas);
			canvas.restore();
		}
	}
}
