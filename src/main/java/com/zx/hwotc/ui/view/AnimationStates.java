/*
 * Holds the start, end and current crop rectangle and scale of a ZoomImageView transition;
 * applyStart or applyEnd snaps the current values to one endpoint.
 */
package com.zx.hwotc.ui.view;

class AnimationStates {
	CropRect startRect;
	CropRect endRect;
	CropRect currentRect;
	float startValue;
	float endValue;
	float currentValue;
	final ZoomImageView owner;

	AnimationStates(ZoomImageView owner) {
		this.owner = owner;
	}

	void applyStart() {
		this.currentValue = this.startValue;
		try {
			// A copy is taken so the animator can change currentRect without altering startRect or
			// endRect.
			this.currentRect = (CropRect) this.startRect.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
	}

	void applyEnd() {
		this.currentValue = this.endValue;
		try {
			this.currentRect = (CropRect) this.endRect.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
	}
}
