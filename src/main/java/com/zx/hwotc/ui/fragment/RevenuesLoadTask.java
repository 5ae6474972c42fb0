/*
 * Requests one page of revenue bills for RevenuesFragment and applies the reply to it. doWork
 * builds the request from the fragment's page, dateType and costType plus AppState ids and parses
 * the reply into response; onStart then sets the total, merges items, picks the state and shows
 * the matching panel.
 */
package com.zx.hwotc.ui.fragment;

import android.content.Context;
import android.widget.Toast;

import com.zx.hwotc.R;
import com.zx.hwotc.bean.BillBean;
import com.zx.hwotc.bean.BillBean.BillContentItemBean;
import com.zx.hwotc.config.AppState;
import com.zx.hwotc.util.AppUtils;
import com.zx.hwotc.util.HttpManager;
import com.zx.hwotc.util.LogUtil;
import com.zx.hwotc.util.NetworkTask;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/***
 * 获取全部数据网络
 */
class RevenuesLoadTask extends NetworkTask {
    private BillBean response;

    private final RevenuesFragment owner;

    RevenuesLoadTask(RevenuesFragment owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public void doWork() {
        Map<String, Object> content = new HashMap<String, Object>();
        //获取手机号码
        content.put("userPhone", AppState.billId);
        content.put("page", owner.page);
        content.put("dateType", owner.dateType);
        content.put("costType", owner.costType);
        content.put("userId", AppState.userId);
        Map<String, Object> inobj = new HashMap<String, Object>();
        // 设置接口号
        inobj.put("inCode", "30015");
        inobj.put("tokenId", AppState.tokenId);
        inobj.put("content", content);
        String json;
        try {
            json = HttpManager.postJson(owner.getActivity(), inobj);
            response = HttpManager.parseBean(json, BillBean.class);
            LogUtil.logVerbose("RevenuesFragment", "josnBody:" + json);
        } catch (Exception e) {
            // On failure response stays null, which onStart handles as a server error.
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        if (response != null) {
            if (response.getStatus() == 200) {
                // The amount arrives in hundredths; for example 12345 shows as 123.45.
                owner.countText.setText(response.getContent().getCountAmount()
                        / 100.0 + "");
                if (response.getContent().getNumRows() > 0) {
                    List<BillContentItemBean> result = response.getContent()
                            .getItems();
                    if (result == null) {
                        owner.state = 4;
                        owner.updateStateViews();
                    } else {
                        // Page 1 replaces the list; later pages append to it.
                        if (owner.page == 1) {
                            owner.items.clear();
                        }
                        owner.items.addAll(result);
                    }
                }
                // Decided from the whole list, so this also replaces the empty state set just
                // above when rows remain from earlier pages.
                if (owner.items.size() == 0) {
                    owner.state = 4;
                } else {
                    owner.state = 5;
                }
                owner.hasNext = response.getContent().isHasNext();
                owner.updateStateViews();
                owner.adapter.notifyDataSetChanged();
            } else if (response.getStatus() != 403
                    && response.getStatus() != 505) {
                if (owner.items.size() == 0) {
                    owner.state = 4;
                } else {
                    owner.state = 5;
                }
                owner.updateStateViews();
                Toast.makeText(AppUtils.getContext(),
                        response.getMessage() + "", Toast.LENGTH_SHORT).show();
            }
        } else {
            // With no reply, an empty list gets the error panel with its retry text; existing rows
            // stay visible, and a busy toast appears either way.
            if (owner.items.size() == 0) {
                owner.state = 3;
            } else {
                owner.state = 5;
            }
            owner.updateStateViews();
            Toast.makeText(AppUtils.getContext(), R.string.server_busy,
                    Toast.LENGTH_SHORT).show();
        }
    }
}
