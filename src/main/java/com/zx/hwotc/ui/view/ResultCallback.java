/*
 * Receives the state code a ZoomImageView transition reports when it ends.
 */
package com.zx.hwotc.ui.view;

/**
 * 图片查看回调
 */
public interface ResultCallback
{
	void onResult(int stateCode);
}
