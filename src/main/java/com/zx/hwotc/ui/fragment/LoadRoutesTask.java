/*
 * Fetches one page of the user's routes and reflects the result on CommonRouteFragment. doWork
 * posts inCode 50011 with the user id, the fragment's page field and a fixed count of 10, then
 * parses a CommonRouteBean. onStart turns that stored response into a pageState, appends any rows
 * to fragment.routes, then refreshes visibility and notifies the adapter.
 */
package com.zx.hwotc.ui.fragment;

import android.content.Context;

import com.zx.hwotc.R;
import com.zx.hwotc.bean.CommonRouteBean;
import com.zx.hwotc.config.AppState;
import com.zx.hwotc.util.AppUtils;
import com.zx.hwotc.util.HttpManager;
import com.zx.hwotc.util.LogUtil;
import com.zx.hwotc.util.NetworkTask;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class LoadRoutesTask extends NetworkTask
{

    private CommonRouteBean response;

    final CommonRouteFragment fragment;

    LoadRoutesTask (CommonRouteFragment commonRouteFragment, Context context)
    {
        super(context);
        fragment = commonRouteFragment;
    }

    @Override
    public void onStart ()
    {
        // If rows are present the state becomes 5; status 200 with no content, totalNum 0 or null
        // items gives 4; a null response or any other status gives 3, and only 501 (server
        // message) and 500 (server_error string) also toast.
        if (response != null)
        {
            if (response.getStatus() == 200)
            {
                if (response.getContent() != null)
                {
                    // hasNext is taken from any 200 response with content, even one that ends up
                    // on the empty page.
                    fragment.hasNext = response.getContent().isHasNext();
                    if (response.getContent().getTotalNum() > 0)
                    {
                        List<CommonRouteBean.CommonRouteContentItemBean> items = response.getContent().getItems();
                        if (items != null)
                        {
                            // Rows are appended, so a fresh load needs routes cleared first; the
                            // state is chosen from this response alone, not from rows already
                            // held.
                            fragment.routes.addAll(items);
                            fragment.pageState = 5;
                        }
                        else
                        {
                            fragment.pageState = 4;
                        }
                    }
                    else
                    {
                        fragment.pageState = 4;
                    }
                }
                else
                {
                    fragment.pageState = 4;
                }
            }
            else if (response.getStatus() == 403 || response.getStatus() == 505)
            {
                fragment.pageState = 3;
            }
            else
            {
                fragment.pageState = 3;
                if (response.getStatus() == 501)
                {
                    AppUtils.showToast(response.getMessage(), fragment.getActivity());
                }
                else if (response.getStatus() == 500)
                {
                    AppUtils.showToastById(R.string.server_error, fragment.getActivity());
                }
            }
        }
        else
        {
            fragment.pageState = 3;
        }
        // These run on every path, so after onStart the page never stays on the loading view.
        fragment.updateViewVisibility();
        fragment.adapter.notifyDataSetChanged();

    }

    @Override
    public void doWork ()
    {

        Map<String, Object> mContent = new HashMap<String, Object>();
        mContent.put("userId", AppState.userId);
        mContent.put("page", fragment.page);
        mContent.put("count", 10);

        Map<String, Object> mRequest = new HashMap<String, Object>();
        mRequest.put("inCode", "50011");
        mRequest.put("tokenId", AppState.tokenId);
        mRequest.put("content", mContent);
        try
        {
            String josnBody = HttpManager.postJson(AppUtils.getContext(), mRequest);
            LogUtil.logInfo("CommonAddressFragment", "josnBody:" + josnBody);
            response = (CommonRouteBean) HttpManager.parseBean(josnBody, CommonRouteBean.class);
        }
        catch (Exception e)
        {
            // On failure response stays null, and onStart then shows the error page.
            e.printStackTrace();
        }
    }
}
