/*
 * An EditText that paints its own password box in place of its text: a rounded frame, maxLength
 * cells split by divider lines, and one filled dot per entered character. The constructor reads
 * style values from the PasswordInputView attributes with resource defaults; onTextChanged stores
 * the text length and invalidates, and onDraw draws dots from that stored count. onDraw never
 * calls super.onDraw, so the characters themselves are not painted.
 */
package com.zx.hwotc.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.EditText;

import com.zx.hwotc.R;
import com.zx.hwotc.ResourceIds;

public class PasswordInputView extends EditText {
    private Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int borderColor;
    private float borderWidth;
    private float cornerRadius;

    /**
     * Length of the whole current text, set in onTextChanged; onDraw draws this many dots.
     */
    private int inputLength;
    /**
     * Number of cells; must be positive, because onDraw divides the width by it.
     */
    private int maxLength;
    private int dotColor;
    private float dotRadius;
    private float dotCornerRadius;

    private final int innerPadding = 5;
    private final int dividerWidth = 3;

    public PasswordInputView(Context context, AttributeSet attrs) {
        super(context, attrs);

        Resources resources = getResources();
        int defaultBorderColor = resources.getColor(R.color.default_ev_border_color);
        float defaultBorderWidth = resources.getDimension(R.dimen.default_ev_border_width);
        float defaultBorderRadius = resources.getDimension(R.dimen.default_ev_border_radius);
        int defaultPasswordLength = resources.getInteger(R.integer.default_ev_password_length);
        int defaultPasswordColor = resources.getColor(R.color.default_ev_password_color);
        float defaultPasswordWidth = resources.getDimension(R.dimen.default_ev_password_width);
        float defaultPasswordRadius = resources.getDimension(R.dimen.default_ev_password_radius);

        // Each attribute falls back to the resource value read above; the finally block recycles
        // the array even if a getter throws.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs,
                ResourceIds.passwordInputViewAttrs,
                0, 0);
        try {
            borderColor = typedArray.getColor(R.styleable.PasswordInputView_borderColor, defaultBorderColor);
            borderWidth = typedArray.getDimension(R.styleable.PasswordInputView_borderWidth, defaultBorderWidth);
            cornerRadius = typedArray.getDimension(R.styleable.PasswordInputView_borderRadius, defaultBorderRadius);
            maxLength = typedArray.getInt(R.styleable.PasswordInputView_passwordLength, defaultPasswordLength);
            dotColor = typedArray.getColor(R.styleable.PasswordInputView_passwordColor, defaultPasswordColor);
            dotRadius = typedArray.getDimension(R.styleable.PasswordInputView_passwordWidth, defaultPasswordWidth);
            dotCornerRadius = typedArray.getDimension(R.styleable.PasswordInputView_passwordRadius, defaultPasswordRadius);
        } finally {
            typedArray.recycle();
        }
        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setColor(borderColor);

        dotPaint.setStrokeWidth(dotRadius);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(dotColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int canvasWidth = this.getWidth();
        int canvasHeight = this.getHeight();
        // borderPaint keeps the default FILL style, so this paints a solid rounded rectangle in
        // borderColor, not an outline.
        RectF rectF = new RectF(0, 0, canvasWidth, canvasHeight);
        borderPaint.setColor(borderColor);
        //圆角矩形大边框绘制结束
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, borderPaint);

        // Filling an inner rectangle inset by innerPadding in white leaves a 5px ring of
        // borderColor, which is the visible border; borderWidth is only a stroke width and does
        // not change filled shapes.
        RectF mRectF = new RectF(rectF.left + innerPadding, rectF.top + innerPadding,
                rectF.right - innerPadding, rectF.bottom - innerPadding);
        borderPaint.setColor(Color.WHITE);
        //圆角矩形小边框绘制结束
        canvas.drawRoundRect(mRectF, cornerRadius, cornerRadius, borderPaint);


        // Restores borderColor because the inner rectangle left the paint white; the stroke width
        // set next stays on the paint afterwards.
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(dividerWidth);
        //绘制分隔线
        for (int i = 1; i < maxLength; i++) {
            canvas.drawLine((canvasWidth * i / maxLength), 0,
                    (canvasWidth * i / maxLength), canvasHeight,
                    borderPaint);
        }
        //绘制小圆点
        float centerY = canvasHeight / 2;
        // Half a cell, computed with integer division before widening; with 600px and 6 cells it
        // is 50, so dots are centered at 50, 150, 250 and so on.
        float cellWidth = canvasWidth / maxLength / 2;
        for (int i = 0; i < inputLength; i++) {
            canvas.drawCircle((canvasWidth * i / maxLength) + cellWidth, centerY, dotRadius, dotPaint);
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Uses the full text length rather than lengthAfter, so pasting or deleting several
        // characters still gives the right dot count.
        inputLength = text.toString().length();
        invalidate();
    }
}
