/*
 * A ViewPager whose paging reacts to touch only while AppState.isLoggedIn is true; otherwise it
 * neither intercepts nor handles events, so swipes stay with the children and the page does not
 * change.
 */
package com.zx.hwotc.ui.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.zx.hwotc.config.AppState;
import com.zx.hwotc.util.LogUtil;

public class IndexViewPager extends ViewPager {
    private final String tag = "IndexViewPager";
    private boolean hasAttributes = false;

    public IndexViewPager(Context context) {
        super(context);
    }
    public IndexViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        hasAttributes = true;
    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if(AppState.isLoggedIn){
            return super.onInterceptTouchEvent(ev);
        }
        // Returning false leaves the gesture with the child views.
        return false;
    }
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Logged on every touch event, logged in or not.
        LogUtil.logVerbose(tag,"\u8bf7\u5148\u767b\u5f55");//请先登录
        if (AppState.isLoggedIn) {
            return super.onTouchEvent(ev);
        }
        return false;
    }
}
