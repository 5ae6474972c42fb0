/*
 * On each animation frame, copies the animator's scale, position, size and alpha into the target
 * view, then redraws the view and its window.
 */
package com.zx.hwotc.ui.view;

import android.animation.ValueAnimator;
import android.app.Activity;

class ZoomUpdateListener implements ValueAnimator.AnimatorUpdateListener {

	final  ZoomImageView target;

	ZoomUpdateListener(ZoomImageView target) {
		this.target = target;
	}

	public synchronized void onAnimationUpdate(ValueAnimator l_valueAnimator) {

		// The animator must supply float values named scale, left, top, width and height and an
		// int named alpha, and currentRect must already be set, for example by applyStart.
		target.animationStates.currentValue = (Float) l_valueAnimator.getAnimatedValue("scale");
		target.animationStates.currentRect.left = (Float) l_valueAnimator.getAnimatedValue("left");
		target.animationStates.currentRect.top = (Float) l_valueAnimator.getAnimatedValue("top");
		target.animationStates.currentRect.width = (Float) l_valueAnimator.getAnimatedValue("width");
		target.animationStates.currentRect.height = (Float) l_valueAnimator.getAnimatedValue("height");
		target.alpha = (Integer) l_valueAnimator.getAnimatedValue("alpha");

		target.invalidate();
		((Activity) target.getContext()).getWindow().getDecorView().invalidate();

	}

}
