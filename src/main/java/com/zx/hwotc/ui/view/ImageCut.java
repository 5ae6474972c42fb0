/*
 * An ImageView that dims everything outside a centered square of side cutSize, frames that square
 * in white, and lets cutBitmap crop the same square from the view's rendered image. The capturing
 * flag links the two: cutBitmap sets it before building the drawing cache so onDraw paints only
 * the image, then clears it and invalidates to bring the overlay back.
 */
package com.zx.hwotc.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.zx.hwotc.R;
import com.zx.hwotc.ResourceIds;

public class ImageCut extends ImageView {

    private boolean capturing = false;
    private int cutSize;//裁剪区域的大小
    private int maskColor;//遮罩的颜色
    private Paint maskPaint = new Paint();//遮罩的画笔

    public ImageCut(Context context, AttributeSet attrs) {
        super(context, attrs);

        //获取自定义属性: 裁剪区域大小, 遮罩颜色
        TypedArray ta = context.obtainStyledAttributes(attrs, ResourceIds.imageCutAttrs);
        // getDimension returns pixels, so cutSize is in pixels. It falls back to 256 when cutSize
        // is not set.
        cutSize = (int) ta.getDimension(R.styleable.ImageCut_cutSize, 256);
        maskColor = ta.getColor(R.styleable.ImageCut_maskColor, 0xaa000000);
        ta.recycle();
    }

    public Bitmap cutBitmap() {
        capturing = true;//截取时onDraw不再绘制遮罩和边框
        invalidate();
        setDrawingCacheEnabled(true);
        // getDrawingCache renders the view while capturing is true, so this copy has no mask or
        // frame; copying keeps the pixels after the next line releases the cache.
        Bitmap origin = getDrawingCache().copy(getDrawingCache().getConfig(), false);//获取缓存图片
        setDrawingCacheEnabled(false);//销毁缓存图片

        Bitmap newBitmap = Bitmap.createBitmap(1000, 1000, Bitmap.Config.ARGB_8888);//创建一个画布位图
        Canvas canvas = new Canvas(newBitmap);//可绘制新图片
        draw(canvas);//将该视图的所有图层绘制到画布上
        capturing = false;//截取完成后恢复绘制遮罩和边框
        // The crop below starts at ((width - cutSize) / 2, (height - cutSize) / 2), e.g. 412,272
        // for a 1080x800 view and cutSize 256; createBitmap throws IllegalArgumentException if
        // cutSize exceeds either dimension.
        invalidate();

        //将origin切成宽高等于cutSize的正方形
        return Bitmap.createBitmap(origin,
                (getWidth() - cutSize) / 2,
                (getHeight() - cutSize) / 2,
                cutSize,
                cutSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (!capturing) {
            int w = getWidth();
            int h = getHeight();
            // With h 800 and cutSize 256 the square spans 272 to 528 vertically, so the bands
            // cover 0–272, 528–800, and left and right strips between them.
            int x = (getWidth() - cutSize) / 2;

            // The same paint turns white for the frame below, so the mask color must be restored
            // on every draw.
            maskPaint.setColor(maskColor);

            // 绘制四个区域的阴影
            // 上
            canvas.drawRect(0, 0, w, (h - cutSize) / 2, maskPaint);
            // 下
            canvas.drawRect(0, (cutSize + h) / 2, w, h, maskPaint);
            // 左
            canvas.drawRect(0, (h - cutSize) / 2, x, (cutSize + h) / 2, maskPaint);
            // 右
            canvas.drawRect(x + cutSize, (h - cutSize) / 2, w, (cutSize + h) / 2, maskPaint);

            maskPaint.setColor(0xffffffff);
            maskPaint.setStrokeWidth(2);

            // 绘制裁剪框的四条边框
            canvas.drawLine(x, (h - cutSize) / 2, w - x, (h - cutSize) / 2, maskPaint);
            canvas.drawLine(x, (cutSize + h) / 2, w - x, (cutSize + h) / 2, maskPaint);
            canvas.drawLine(x, (h - cutSize) / 2, x, (cutSize + h) / 2, maskPaint);
            canvas.drawLine(w - x, (h - cutSize) / 2, w - x, (cutSize + h) / 2, maskPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }
}
