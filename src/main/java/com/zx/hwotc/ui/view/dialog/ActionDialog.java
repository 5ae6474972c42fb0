/*
 * Dialog whose content is inflated in onCreate from the layout id given at construction.
 * getContentView returns null until the dialog has been created. isEnabled always returns true,
 * because nothing here changes the flag.
 */
package com.zx.hwotc.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

/** 弹出框 */
public class ActionDialog extends Dialog
{
    private boolean enabled = true;
    private Context context;
    private int layoutId;
    private View contentView;

    public ActionDialog(Context context, int theme, int layoutId)
    {
        super(context, theme);
        this.context = context;
        this.layoutId = layoutId;

    }

    public boolean isEnabled()
    {
        return enabled;
    }

    public View getContentView()
    {
        return contentView;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Inflated with no parent, then set as the whole dialog content.
        contentView = View.inflate(context, layoutId, null);
        setContentView(contentView);
    }
}
