/*
 * Builds the parts of a string picker: a ListView inflated from mypopview with a SpinnerAdapter
 * over the chosen items, and a focusable PopupWindow holding it that closes on outside touches.
 * The same object is the list's touch listener and consumes ACTION_MOVE, so finger drags do not
 * scroll the list.
 */
package com.zx.hwotc.ui.view;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.zx.hwotc.R;

import java.util.ArrayList;
import java.util.HashMap;

public class SelectPopup implements View.OnTouchListener {
    private ArrayList<String> items = new ArrayList<>();
    private HashMap<String, String> keyMap = new HashMap<>();
    private SpinnerAdapter adapter;

    public SelectPopup(String current, ArrayList<String> keyList) {
        // keyList replaces the default empty list only when current is the empty string; it is
        // stored by reference.
        if ("".equals(current) && keyList != null) {
            this.items = keyList;
        }
    }

    /**
     * Returns the index of the first character of source equal to key's first character, or -1;
     * for "abc" and "cx" it returns 2, and an empty key throws when source is not empty.
     */
    public int indexOfChar(String source, String key) {
        for (int i = 0; i < source.length(); i++) {
            if (source.charAt(i) == key.charAt(0)) {
                return i;
            }
        }
        return -1;
    }

    public ListView createListView(Activity activity, ArrayList<String> keyList) {
        ListView resultListView = (ListView) activity.getLayoutInflater().inflate(R.layout.mypopview, null);
        resultListView.setOnTouchListener(this);
        adapter = new SpinnerAdapter(this, items, keyList);
        resultListView.setAdapter(adapter);
        return resultListView;
    }

    public PopupWindow createPopupWindow(int width, PopupWindow resultPopupWindow, ListView resultListView) {
        // The popup argument is overwritten, so callers must use the returned instance.
        resultPopupWindow = new PopupWindow(resultListView, width, ViewGroup.LayoutParams.WRAP_CONTENT);
        resultPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        resultPopupWindow.setOutsideTouchable(true);
        resultPopupWindow.setFocusable(true);
        return resultPopupWindow;
    }

    /**
     * Null until createListView has run.
     */
    public SpinnerAdapter getAdapter() {
        return adapter;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                return true;
            default:
                return false;

        }

    }
}
