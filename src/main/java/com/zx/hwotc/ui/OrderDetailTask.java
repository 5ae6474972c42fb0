/*
 * Loads one order's details and renders them into MyOrderDetailActivity, including which action
 * buttons it offers. doWork posts the order query and keeps the parsed reply. onStart reads it, so
 * it shows data only when run after doWork. On a good reply, onStart fills the text views and
 * rebuilds the via-point rows and countdown; it then chooses button labels and listeners from the
 * order state and, for state 4, from the pay way. Every path through onStart dismisses
 * loadingDialog, and each failure shows a toast instead.
 */
package com.zx.hwotc.ui;

import android.content.Context;
import android.view.View;

import com.zx.hwotc.R;
import com.zx.hwotc.bean.MyOderDetailBean;
import com.zx.hwotc.bean.MyOrderListItemBean;
import com.zx.hwotc.bean.OtherDesAddrsOutItemBean;
import com.zx.hwotc.config.AppState;
import com.zx.hwotc.util.AppUtils;
import com.zx.hwotc.util.HttpManager;
import com.zx.hwotc.util.NetworkTask;
import com.zx.hwotc.util.NumberFormatUtil;
import com.zx.hwotc.util.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 查看订单详情
 */
class OrderDetailTask extends NetworkTask {
    final MyOrderDetailActivity activity;
    /**
     * Parsed reply; null when the request or parsing threw, which onStart reports as server busy.
     */
    private MyOderDetailBean orderDetail;

    OrderDetailTask(MyOrderDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onStart() {
        if (orderDetail != null) {
            if (orderDetail.getStatus() == 200) {
                if (orderDetail.getContent() != null) {
                    activity.loadingDialog.dismiss();
                    final MyOrderListItemBean bean = orderDetail.getContent();
                    activity.startLinkNameText.setText(bean.getSrcUserName());
                    activity.startLinkPhoneText.setText(bean.getSrcUserPhone());
                    activity.endLinkNameText.setText(bean.getDesUserName());
                    activity.endLinkPhoneText.setText(bean.getDesUserPhone());
                    activity.orderNumText.setText(String.valueOf(bean.getOrderId()));
                    activity.orderStateText.setText(bean.getOrderStateName());
                    activity.pubTimeText.setText(bean.getLoadTime());
                    activity.startAddressText.setText(bean.getGoodsAddrSrc());
                    activity.endAddressText.setText(bean.getGoodsAddrDes());
                    activity.distanceText.setText(bean.getDistanceN() + "公里");
                    // The amount is held in hundredths and divided by 100.0 for display, so 12345
                    // becomes 123.45 before formatDouble and the "元" suffix; the same value later
                    // feeds the wallet pay button.
                    long tranMoney = bean.getOrderAmount();
                    double tranFloatMoney = (tranMoney / 100.0);
                    activity.tranMoneyText.setText(NumberFormatUtil.formatDouble(tranFloatMoney) + "元");
                    activity.moreServiceText.setText(bean.getOtherReq());
                    activity.goodsDesText.setText(bean.getGoodsDesc());
                    activity.driverPhoneText.setText(bean.getCarDriverPhone());
                    activity.plateNumText.setText(bean.getPlateNumber());
                    activity.carTypeText.setText(bean.getCarTypeName());
                    // 转为订单状态
                    activity.orderState = bean.getOrderState();
                    activity.payState = bean.getPayState();
                    // The block near the end reads the pay way together with the order state.
                    activity.payWay = bean.getPayWay();

                    // 根据订单状态值 确定订单操作按钮状态
                    if (bean.getOrderState() == 1) {
                        activity.orderStateLayout.setVisibility(View.GONE);
                    } else {
                        activity.orderStateLayout.setVisibility(View.VISIBLE);
                    }

                    // Both listeners are rebound on every load, replacing earlier ones, and
                    // capture this task so they can reach the activity.
                    activity.callDriverLayout.setOnClickListener(new DialDriverListener(this, bean));

                    activity.addCommonDriverImage.setOnClickListener(new AddCommonDriverListener(this, bean));

                    String url = bean.getCarTypeUrlXm();
                    // No image request is made for a blank URL, so needCarTypeImage keeps whatever
                    // it showed before.
                    if (!StringUtil.isBlank(url)) {
                        activity.imageLoader.displayImage(url, activity.needCarTypeImage, activity.defaultOptions);
                    }
                    // Clearing first keeps repeated loads from stacking via-point rows and
                    // countdowns. addView throws if a reused holder view is still attached.
                    activity.betweenAddressLayout.removeAllViews();
                    activity.countDownLayout.removeAllViews();
                    List<OtherDesAddrsOutItemBean> infoList = bean.getOtherDesAddrsOut();
                    if (infoList.size() > 0) {
                        for (int i = 0; i < infoList.size(); i++) {
                            // Rows come from prebuilt holders in betweenItems by index, so that
                            // list needs at least one holder per via point or get(i) throws.
                            OrderViewHolder holder = activity.betweenItems.get(i);
                            activity.betweenAddressLayout.addView(holder.buttonLayout);
                            OtherDesAddrsOutItemBean item = infoList.get(i);
                            // Each row shows the stop's address as the title, then its contact
                            // name and contact phone in the detail and status fields.
                            holder.titleText
                                  .setText(item.getReceiveAddr());
                            holder.detailText
                                  .setText(item.getLinkName());
                            holder.statusText
                                  .setText(item.getLinkPhone());
                        }
                    }
                    // Only states 1, 2, 5, 6 and 8 set buttons here; any other state leaves
                    // visibility and listeners as the layout or an earlier load left them, except
                    // state 4, which the pay-way block below may change.
                    if (activity.orderState == 1) {
                        activity.countDownLayout.setVisibility(View.VISIBLE);
                        activity.twoBtnLayout.setVisibility(View.VISIBLE);
                        activity.orderOp1Text.setVisibility(View.GONE);
                        activity.orderOp2Text.setVisibility(View.VISIBLE);
                        activity.orderOp2Text.setText("取消订单");
                        activity.orderOp3Text.setVisibility(View.GONE);
                        // A fresh countdown view is inflated on each load in states 1 and 2;
                        // callDriver receives it only when endSec is positive, so an expired order
                        // shows the bare layout.
                        View view = AppUtils.inflateLayout(R.layout.myorder_count_down);
                        activity.countDownLayout.addView(view);
                        if (bean.getEndSec() > 0) {
                            activity.callDriver(bean.getEndSec(), bean, view);
                        }
                        activity.opIndex = 4;
                        activity.orderOp2Text.setOnClickListener(new CancelOrderClickListener(activity, bean));
                    } else if (activity.orderState == 2) {
                        activity.countDownLayout.setVisibility(View.VISIBLE);
                        activity.twoBtnLayout.setVisibility(View.VISIBLE);
                        activity.orderOp1Text.setVisibility(View.VISIBLE);
                        activity.orderOp1Text.setText("取消");
                        activity.orderOp2Text.setVisibility(View.VISIBLE);
                        activity.orderOp2Text.setText("联系司机");
                        activity.orderOp3Text.setVisibility(View.GONE);
                        View view = AppUtils.inflateLayout(R.layout.myorder_count_down);
                        activity.countDownLayout.addView(view);
                        if (bean.getEndSec() > 0) {
                            activity.callDriver(bean.getEndSec(), bean, view);
                        }
                        activity.opIndex = 4;
                        activity.orderOp1Text.setOnClickListener(new CancelOrderClickListener(activity, bean));
                        // Only the empty string is rejected here, so null still attaches the
                        // listener; an empty phone instead shows a toast as the page loads.
                        if (!"".equals(bean.getCarDriverPhone())) {
                            activity.orderOp2Text.setOnClickListener(new CallDriverListener(this, bean));
                        } else {
                            AppUtils.showToast("司机手机号码不能为空", activity);
                        }
                    } else if (activity.orderState == 5) {
                        activity.countDownLayout.setVisibility(View.GONE);
                        activity.twoBtnLayout.setVisibility(View.VISIBLE);
                        activity.orderOp1Text.setVisibility(View.VISIBLE);
                        activity.orderOp1Text.setText("评价");
                        activity.orderOp2Text.setVisibility(View.VISIBLE);
                        activity.orderOp2Text.setText("路线");
                        activity.orderOp3Text.setVisibility(View.VISIBLE);
                        activity.orderOp3Text.setText("订单重发");
                        activity.orderOp1Text.setOnClickListener(new OpenAppraiseListener(this));
                        activity.orderOp2Text.setOnClickListener(new OpenRouteMapListener(this, bean));
                        activity.orderOp3Text.setOnClickListener(new OrderDetailClickListener(this, bean, infoList));

                    } else if (activity.orderState == 6) {
                        activity.countDownLayout.setVisibility(View.GONE);
                        activity.twoBtnLayout.setVisibility(View.VISIBLE);
                        // INVISIBLE rather than GONE keeps the unused buttons' space in the row,
                        // so the lone resend button stays in its slot.
                        activity.orderOp1Text.setVisibility(View.INVISIBLE);
                        activity.orderOp2Text.setVisibility(View.VISIBLE);
                        activity.orderOp2Text.setText("订单重发");
                        activity.orderOp3Text.setVisibility(View.INVISIBLE);
                        // This resend listener is a different class from the one state 5 uses,
                        // given the same bean and via-point list.
                        activity.orderOp2Text.setOnClickListener(new OrderDetailAltClickListener(this, bean,
                                                                                                 infoList));
                    } else if (activity.orderState == 8) {
                        activity.countDownLayout.setVisibility(View.GONE);
                        activity.twoBtnLayout.setVisibility(View.VISIBLE);
                        activity.orderOp1Text.setVisibility(View.INVISIBLE);
                        activity.orderOp2Text.setVisibility(View.VISIBLE);
                        activity.orderOp2Text.setText("监控");
                        activity.orderOp3Text.setVisibility(View.INVISIBLE);
                        activity.orderOp2Text.setOnClickListener(new OrderStateClickListener(this, bean));

                    }
                    // Runs after the state chain, so for state 4 it alone decides the buttons: pay
                    // way 1 hides the whole button area and countdown, and pay way 2 shows a
                    // single pay button.
                    if (activity.payWay == 1) {
                        if (activity.orderState == 4) {
                            activity.twoBtnLayout.setVisibility(View.GONE);
                            activity.countDownLayout.setVisibility(View.GONE);
                            activity.orderOp1Text.setVisibility(View.GONE);
                            activity.orderOp2Text.setVisibility(View.GONE);
                            activity.orderOp3Text.setVisibility(View.GONE);
                        }
                    } else if (activity.payWay == 2) {
                        if (activity.orderState == 4) {
                            activity.countDownLayout.setVisibility(View.GONE);
                            activity.twoBtnLayout.setVisibility(View.VISIBLE);
                            activity.orderOp1Text.setVisibility(View.INVISIBLE);
                            activity.orderOp2Text.setVisibility(View.VISIBLE);
                            activity.orderOp3Text.setVisibility(View.INVISIBLE);
                            activity.orderOp2Text.setText("支付");
                            // The wallet payment gets the display amount in yuan, such as 123.45
                            // for a stored 12345, not the raw hundredths.
                            activity.orderOp2Text.setOnClickListener(new WalletPayClickListener(activity,
                                                                                                tranFloatMoney));
                        }
                    }

                } else {
                    // A 200 reply without content is treated as a server error.
                    activity.loadingDialog.dismiss();
                    AppUtils.showToastById(R.string.server_error, AppUtils.getContext());
                }
            } else if (orderDetail.getStatus() == 501) {
                // 501 shows the server's own message; 500 and every other status fall back to the
                // generic server-error text.
                activity.loadingDialog.dismiss();
                AppUtils.showToast(orderDetail.getMessage(), AppUtils.getContext());
            } else if (orderDetail.getStatus() == 500) {
                activity.loadingDialog.dismiss();
                AppUtils.showToastById(R.string.server_error, AppUtils.getContext());
            } else {
                activity.loadingDialog.dismiss();
                AppUtils.showToastById(R.string.server_error, AppUtils.getContext());
            }
        } else {
            // A null reply, from a thrown request or parse, gets the server-busy text instead.
            activity.loadingDialog.dismiss();
            AppUtils.showToastById(R.string.server_busy, AppUtils.getContext());
        }
    }

    @Override
    public void doWork() {
        // Posts the order lookup with the user id and the activity's orderId under inCode "40004",
        // using the activity as context; any exception is printed and leaves orderDetail null.
        Map<String, Object> content = new HashMap<String, Object>();
        content.put("userId", AppState.userId);
        content.put("orderId", activity.orderId);
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("inCode", "40004");
        map.put("tokenId", AppState.tokenId);
        map.put("content", content);
        try {
            String josnBody = HttpManager.postJson(activity, map);
            orderDetail = HttpManager.parseObject(josnBody, MyOderDetailBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
