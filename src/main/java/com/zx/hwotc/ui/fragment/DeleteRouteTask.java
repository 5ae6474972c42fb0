/*
 * Sends one route delete request and then removes the deleted row from CommonRouteFragment's list.
 * doWork posts inCode 50012 with the route id, user id and token and keeps the parsed
 * DelRouteBean; onStart reads that stored result, so it only acts after doWork has filled it.
 */
package com.zx.hwotc.ui.fragment;

import android.content.Context;

import com.zx.hwotc.bean.DelRouteBean;
import com.zx.hwotc.config.AppState;
import com.zx.hwotc.util.AppUtils;
import com.zx.hwotc.util.HttpManager;
import com.zx.hwotc.util.LogUtil;
import com.zx.hwotc.util.NetworkTask;

import java.util.HashMap;
import java.util.Map;

class DeleteRouteTask extends NetworkTask
{


    final CommonRouteFragment fragment;

    private DelRouteBean response;

    /**
     * Index into fragment.routes captured when the delete dialog was opened.
     */
    private final int position;

    private final long orrId;

    DeleteRouteTask (CommonRouteFragment commonRouteFragment, Context context, int position, long orrId)
    {
        super(context);
        this.fragment = commonRouteFragment;

        this.position = position;

        this.orrId = orrId;
    }

    @Override
    public void onStart ()
    {
        // A null response (request or parse failed), a non-200 status or missing content shows
        // nothing at all.
        if (response != null && response.getStatus() == 200 && response.getContent() != null)
        {
            if ("Y".equals(response.getContent().getInfo()))
            {
                AppUtils.showToast("删除成功！", AppUtils.getContext());
                // Removes by index; for example, with one row left, position 0 is removed, the
                // size becomes 0 and the empty page (state 4) replaces the list.
                fragment.routes.remove(position);
                if (fragment.routes.size() == 0)
                {
                    fragment.pageState = 4;
                    fragment.updateViewVisibility();
                }
                fragment.adapter.notifyDataSetChanged();
            }
            else
            {
                AppUtils.showToast("删除失败，请稍候重试！", AppUtils.getContext());
            }
        }
    }

    @Override
    public void doWork ()
    {
        Map<String, Object> mContent = new HashMap<String, Object>();
        mContent.put("orrId", orrId);
        mContent.put("userId", AppState.userId);

        Map<String, Object> mRequest = new HashMap<String, Object>();
        mRequest.put("inCode", "50012");
        mRequest.put("tokenId", AppState.tokenId);
        mRequest.put("content", mContent);
        try
        {
            String josnBody = HttpManager.postJson(AppUtils.getContext(), mRequest);
            LogUtil.logInfo("CommonAddressFragment", "josnBody:" + josnBody);
            response = (DelRouteBean) HttpManager.parseBean(josnBody, DelRouteBean.class);
        }
        catch (Exception e)
        {
            // The exception is only printed; response stays null, so onStart shows nothing.
            e.printStackTrace();
        }
    }
}
