/*
 * onDraw splits the view's height into one equal cell per character of LETTERS and draws each
 * character centred in its cell. onTouchEvent maps every down or move to the cell under the
 * finger. On each such event it calls the listener and shows the letter in hintView, even when the
 * letter is unchanged. On up or cancel it hides hintView.
 */
package com.zx.hwotc.ui.view.city;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Letter index beside the city list: touching a letter reports it to the listener and shows it
 * in the hint view until the finger is lifted.
 */
public class SideBar extends View {

	static final String LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#";
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private SectionListener listener;
	private TextView hintView;

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setHintView(TextView hintView) {
		this.hintView = hintView;
	}

	public void setOnLetterChangedListener(SectionListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Example: a view 540 px tall gives 27 cells of 20 px each and text of 14 px.
		float cell = getHeight() / (float) LETTERS.length();
		paint.setColor(Color.GRAY);
		paint.setTextSize(cell * 0.7f);
		paint.setTextAlign(Paint.Align.CENTER);
		for (int i = 0; i < LETTERS.length(); i++) {
			// The baseline sits at 0.8 of each cell, so each letter falls inside its own cell.
			canvas.drawText(LETTERS.substring(i, i + 1), getWidth() / 2f, cell * (i + 0.8f), paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			if (hintView != null) {
				hintView.setVisibility(View.GONE);
			}
			return true;
		}
		// Example: y = 105 on a 540 px view gives 105 / 540 * 27 = 5.25, which is index 5, "F". A
		// touch below the view gives 27 or more and is ignored. A touch less than one cell above
		// the top still truncates to 0.
		int index = (int) (event.getY() / getHeight() * LETTERS.length());
		if (index >= 0 && index < LETTERS.length()) {
			String letter = LETTERS.substring(index, index + 1);
			if (listener != null) {
				listener.onLetterChanged(letter);
			}
			if (hintView != null) {
				hintView.setText(letter);
				hintView.setVisibility(View.VISIBLE);
			}
		}
		// Returning true for every event keeps this view receiving the whole gesture.
		return true;
	}
}
