/*
 * Forwards the end of a ZoomImageView transition to the view's result callback, tagged with the
 * state code given at construction.
 */
package com.zx.hwotc.ui.view;

import android.animation.Animator;

class TransitionListener implements Animator.AnimatorListener {

	private final int stateCode;
	final ZoomImageView target;

	TransitionListener(ZoomImageView target, int a_stateCode) {
		this.target = target;
		this.stateCode = a_stateCode;
	}

	public void onAnimationCancel(Animator animation) {

	}

	/**
	 * Android also calls onAnimationEnd after a cancel, so this also runs for cancelled
	 * animations.
	 */
	public void onAnimationEnd(Animator animation) {
		// closing animation finished: reset to the normal state
		if (this.stateCode == 1) {
			target.state = 0;
		}

		if (target.resultCallback != null) {
			target.resultCallback.onResult(this.stateCode);
		}
	}

	public void onAnimationRepeat(Animator animation) {

	}

	public void onAnimationStart(Animator animation) {

	}

}
