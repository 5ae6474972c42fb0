/*
 * A mutable rectangle given by left, top, width and height, cloned to take snapshots of animation
 * endpoints.
 */
package com.zx.hwotc.ui.view;

class CropRect implements Cloneable {
	float width;
	float height;
	float left;
	float top;
	final ZoomImageView owner;

	CropRect(ZoomImageView owner) {
		this.owner = owner;

	}

	public Object clone() throws CloneNotSupportedException {

		// Shallow copy: the four floats are copied and owner is shared.
		return super.clone();
	}

	public String toString() {
		return "[left:" + left + " top:" + top + " width:" + width + " height:" + height + "]";
	}
}
