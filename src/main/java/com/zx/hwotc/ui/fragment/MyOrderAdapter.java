/*
 * List adapter that shows the fragment's orders list, which it reads on each call instead of
 * copying. getView reuses row views through a ViewHolder and fills the text fields. It attaches
 * extra-destination rows from a pool of five AddressViewHolders, then picks buttons and listeners
 * by order state, with a final pay-way pass for state 4. State-1 rows get a fresh countdown view,
 * and fragment.updateOrderItem is called for them while endSec is positive.
 */
package com.zx.hwotc.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zx.hwotc.R;
import com.zx.hwotc.bean.MyOrderListItemBean;
import com.zx.hwotc.bean.OtherDesAddrsOutItemBean;
import com.zx.hwotc.util.AppUtils;
import com.zx.hwotc.util.NumberFormatUtil;
import com.zx.hwotc.util.StringUtil;

import java.util.List;

/**
 * 我的订单列表的适配器
 */
class MyOrderAdapter extends BaseAdapter {
	/**
	 * Set on each bind to the bound row's amount in yuan. It is handed to PayClickListener for
	 * state-4 rows with pay way 2, so it must be set earlier in the same getView call.
	 */
	private double amountYuan;

	MyOrderAdapter(MyOrderFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public int getCount() {
		// The count follows the fragment's list directly, so any change to orders must be followed
		// by notifyDataSetChanged.
		return fragment.orders.size();
	}

	@Override
	public Object getItem(int position) {
		return fragment.orders.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions, so they change whenever the list changes.
		return position;
	}

	// convertView是被回收的旧视图，不为空时直接复用
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		MyOrderListItemBean bean = fragment.orders.get(position);
		// Must not be null. It may hold at most five entries, one for each pooled child holder
		// built below.
		final List<OtherDesAddrsOutItemBean> otherDesAddrsOut = bean.getOtherDesAddrsOut();
		// 如果是空的话，加载布局
		if (convertView == null) {
			// The row is inflated with no parent; its layout params come from the list when it is
			// attached.
			convertView = LayoutInflater.from(AppUtils.getContext()).inflate(R.layout.fragment_myorder_item, null);
			holder = new ViewHolder(fragment);
			// The holder field names do not match the views they hold. For example, priceText is
			// the order-number view and sellerText is the fare view; the setText calls below show
			// what each field carries.
			holder.priceText = (TextView) convertView.findViewById(R.id.tv_orderNum_value);
			holder.nameText = (TextView) convertView.findViewById(R.id.tv_orderState);
			holder.dateText = (TextView) convertView.findViewById(R.id.tv_pubTime_value);
			holder.timeText = (TextView) convertView.findViewById(R.id.tv_startAdress);
			holder.amountText = (TextView) convertView.findViewById(R.id.tv_currentAdress);
			holder.statusText = (TextView) convertView.findViewById(R.id.tv_endAdress);
			holder.shippingText = (TextView) convertView.findViewById(R.id.tv_distance);
			holder.sellerText = (TextView) convertView.findViewById(R.id.tv_tranMoney);
			holder.evaluateLayout = (LinearLayout) convertView.findViewById(R.id.ll_orderDetail);
			holder.productIcon = (ImageView) convertView.findViewById(R.id.iv_needCarType);
			holder.productTotalText = (TextView) convertView.findViewById(R.id.tv_moreService);
			holder.productCountText = (TextView) convertView.findViewById(R.id.tv_goodsDes);
			holder.productPriceText = (TextView) convertView.findViewById(R.id.tv_driverPhoneNum_value);
			holder.productSpecText = (TextView) convertView.findViewById(R.id.tv_plateNum);
			holder.productSpecText = (TextView) convertView.findViewById(R.id.tv_plateNum);
			holder.productNameText = (TextView) convertView.findViewById(R.id.tv_carType);
			holder.bottomBarLayout = (LinearLayout) convertView.findViewById(R.id.ll_callDriver);
			holder.productImage = (ImageView) convertView.findViewById(R.id.iv_addCommonDriver);
			holder.rightLayout = (LinearLayout) convertView.findViewById(R.id.ll_startLink);
			holder.freightText = (TextView) convertView.findViewById(R.id.tv_linkName_start);
			holder.totalText = (TextView) convertView.findViewById(R.id.tv_linkPhone_start);
			holder.cancelLayout = (LinearLayout) convertView.findViewById(R.id.ll_betweenAddress);
			holder.leftLayout = (LinearLayout) convertView.findViewById(R.id.ll_endLink);
			holder.phoneText = (TextView) convertView.findViewById(R.id.tv_linkName_end);
			holder.addressText = (TextView) convertView.findViewById(R.id.tv_linkPhone_end);
			holder.receiptLayout = (LinearLayout) convertView.findViewById(R.id.ll_orderState_control);
			holder.noText = (TextView) convertView.findViewById(R.id.tv_orderOP1);
			holder.countText = (TextView) convertView.findViewById(R.id.tv_orderOP2);
			holder.titleText = (TextView) convertView.findViewById(R.id.tv_orderOP3);
			holder.payLayout = (LinearLayout) convertView.findViewById(R.id.ll_countDownTiem);
			holder.actionLayout = (LinearLayout) convertView.findViewById(R.id.ll_startAddress);
			holder.bottomLayout = (LinearLayout) convertView.findViewById(R.id.ll_endAddress);
			holder.detailLayout = (LinearLayout) convertView.findViewById(R.id.ll_twoBtn);
			// Five child holders are built once per row view and reused on every rebind, which
			// caps a row at five extra destinations.
			for (int i = 0; i < 5; i++) {
				View view = AppUtils.inflateLayout(R.layout.myorder_inflateview);
				AddressViewHolder childHolder = new AddressViewHolder(fragment);
				childHolder.itemLayout = (LinearLayout) view.findViewById(R.id.ll_inflate_itemview);
				childHolder.addressText = (TextView) view.findViewById(R.id.tv_currentAdress);
				childHolder.betweenLinkLayout = (LinearLayout) view.findViewById(R.id.ll_betweenLink);
				childHolder.linkNameText = (TextView) view.findViewById(R.id.tv_linkName_between);
				childHolder.linkPhoneText = (TextView) view.findViewById(R.id.tv_linkPhone_between);
				holder.items.add(childHolder);

			}
			// The holder and its child pool stay tied to this view, so they are picked up again
			// when the view comes back as convertView.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.freightText.setText(bean.getSrcUserName());
		holder.totalText.setText(bean.getSrcUserPhone());
		holder.phoneText.setText(bean.getDesUserName());
		holder.addressText.setText(bean.getDesUserPhone());
		holder.priceText.setText(bean.getOrderId() + "");
		holder.nameText.setText(bean.getOrderStateName());
		holder.dateText.setText(bean.getLoadTime());
		holder.timeText.setText(bean.getGoodsAddrSrc());
		holder.statusText.setText(bean.getGoodsAddrDes());
		holder.shippingText.setText(bean.getDistanceN() + "公里");
		// The amount is in cents: 12345 becomes 123.45 before formatDouble is applied and the yuan
		// suffix is added.
		long mount = bean.getOrderAmount();
		if (!StringUtil.isBlank(mount + "")) {
			amountYuan = mount / 100.0;
			holder.sellerText.setText(NumberFormatUtil.formatDouble(amountYuan) + "元");
		}
		holder.productTotalText.setText(bean.getOtherReq());
		holder.productCountText.setText(bean.getGoodsDesc());
		holder.productPriceText.setText(bean.getCarDriverPhone());
		holder.productSpecText.setText(bean.getPlateNumber());
		String iconUrl = bean.getCarTypeUrlXm();
		// The icon is loaded only when a URL is present; otherwise a recycled view keeps the image
		// from its previous row.
		if (!StringUtil.isBlank(iconUrl)) {
			fragment.imageLoader.displayImage(iconUrl, holder.productIcon, fragment.displayOptions);
		}
		holder.productNameText.setText(bean.getCarTypeName());
		// Listeners are recreated on every bind, so they capture this row's bean and position and
		// not those of the view's earlier row.
		holder.bottomBarLayout.setOnClickListener(new CallDriverListener(this, bean));
		holder.productImage.setOnClickListener(new AddDriverListener(this, position));
		// Called before the state branches below, which then set the visibilities each state
		// needs.
		fragment.hideItemViews(holder, position);
		// The pooled child views may still be attached from the previous bind. Adding a view that
		// already has a parent throws, so they are detached first.
		holder.cancelLayout.removeAllViews();
		// With two extra destinations, child holders 0 and 1 are attached and filled, and holders
		// 2 to 4 stay detached.
		for (int j = 0; j < otherDesAddrsOut.size(); j++) {
			AddressViewHolder childHolder = holder.items.get(j);
			holder.cancelLayout.addView(childHolder.itemLayout);
			OtherDesAddrsOutItemBean childBean = otherDesAddrsOut.get(j);
			childHolder.addressText.setText(childBean.getReceiveAddr());
			childHolder.linkNameText.setText(childBean.getLinkName());
			childHolder.linkPhoneText.setText(childBean.getLinkPhone());
		}

		// Buttons by state: 1 is cancel plus countdown, 2 is cancel and contact, 3 is contact, 5
		// is appraise, route and reissue, 6 is reissue, 8 is monitor. Any other state hides both
		// the button bar and the countdown.
		if (bean.getOrderState() == 1) {
			holder.detailLayout.setVisibility(View.VISIBLE);
			holder.payLayout.setVisibility(View.VISIBLE);
			holder.noText.setVisibility(View.GONE);
			holder.countText.setVisibility(View.VISIBLE);
			holder.countText.setText("取消订单");
			holder.titleText.setVisibility(View.GONE);
			// 用来显示countDownTime的，后续要把里面的数据减一秒。在OrderCountDownTimer中
			holder.payLayout.removeAllViews();
			View countDownView = AppUtils.inflateLayout(R.layout.myorder_count_down);
			holder.payLayout.addView(countDownView);
			// Once endSec reaches 0, no countdown is requested, and the view keeps its layout
			// defaults.
			if (bean.getEndSec() > 0) {
				fragment.updateOrderItem(bean.getEndSec(), bean, countDownView);
			}
			holder.countText.setOnClickListener(new CancelOrderListener(this, bean));

		} else if (bean.getOrderState() == 2) {
			holder.detailLayout.setVisibility(View.VISIBLE);
			holder.payLayout.setVisibility(View.GONE);
			holder.noText.setVisibility(View.VISIBLE);
			holder.noText.setText("取消订单");
			holder.countText.setVisibility(View.GONE);
			holder.titleText.setVisibility(View.VISIBLE);
			holder.titleText.setText("联系车主");
			holder.titleText.setOnClickListener(new CallDriverClickListener(this, bean));
			holder.noText.setOnClickListener(new CancelOrderConfirmListener(this, bean));

		} else if (bean.getOrderState() == 3) {
			holder.detailLayout.setVisibility(View.VISIBLE);
			holder.payLayout.setVisibility(View.GONE);
			// INVISIBLE, unlike GONE, keeps the space of the unused buttons in the layout.
			holder.noText.setVisibility(View.INVISIBLE);
			holder.countText.setVisibility(View.VISIBLE);
			holder.countText.setText("联系车主");
			holder.titleText.setVisibility(View.INVISIBLE);
			holder.countText.setOnClickListener(new CallDriverItemListener(this, bean));

		} else if (bean.getOrderState() == 5) {
			holder.detailLayout.setVisibility(View.VISIBLE);
			holder.payLayout.setVisibility(View.GONE);
			holder.noText.setVisibility(View.VISIBLE);
			holder.noText.setText("评价");
			holder.countText.setVisibility(View.VISIBLE);
			holder.countText.setText("路线");
			holder.titleText.setVisibility(View.VISIBLE);
			holder.titleText.setText("订单重发");
			holder.noText.setOnClickListener(new AppraiseClickListener(this, bean));
			holder.countText.setOnClickListener(new NaviClickListener(this, bean));
			holder.titleText.setOnClickListener(new RetryClickListener(this, bean, otherDesAddrsOut,
					holder));
		} else if (bean.getOrderState() == 6) {
			// Only state 6 touches the call-driver and add-driver controls in this method.
			holder.bottomBarLayout.setVisibility(View.GONE);
			holder.productImage.setVisibility(View.GONE);
			holder.detailLayout.setVisibility(View.VISIBLE);
			holder.payLayout.setVisibility(View.GONE);
			holder.noText.setVisibility(View.INVISIBLE);
			holder.countText.setVisibility(View.VISIBLE);
			holder.countText.setText("订单重发");
			holder.titleText.setVisibility(View.INVISIBLE);
			holder.countText.setOnClickListener(new ResendOrderListener(this, bean, otherDesAddrsOut, holder));

		} else if (bean.getOrderState() == 8) {
			holder.detailLayout.setVisibility(View.VISIBLE);
			holder.payLayout.setVisibility(View.GONE);
			holder.noText.setVisibility(View.INVISIBLE);
			holder.countText.setVisibility(View.VISIBLE);
			holder.countText.setText("监控");
			holder.titleText.setVisibility(View.INVISIBLE);
			holder.countText.setOnClickListener(new MonitorOrderListener(this, bean));
		} else {
			holder.detailLayout.setVisibility(View.GONE);
			holder.payLayout.setVisibility(View.GONE);
		}

		// payWay is overwritten with each row's pay way on every bind.
		fragment.payWay = bean.getPayWay();
		// State 4 arrives here with the button bar hidden by the final else above. Pay way 1 keeps
		// it hidden, pay way 2 turns it into a single pay button, and other pay ways leave it
		// hidden.
		if (fragment.payWay == 1) {
			if (bean.getOrderState() == 4) {
				holder.detailLayout.setVisibility(View.GONE);
			}
		} else if (fragment.payWay == 2) {
			if (bean.getOrderState() == 4) {
				holder.payLayout.setVisibility(View.GONE);
				holder.detailLayout.setVisibility(View.VISIBLE);
				holder.noText.setVisibility(View.INVISIBLE);
				holder.countText.setVisibility(View.VISIBLE);
				holder.titleText.setVisibility(View.INVISIBLE);
				holder.countText.setText("支付");
				// amountYuan holds this row's amount, set earlier in this same call.
				holder.countText.setOnClickListener(new PayClickListener(fragment, bean, amountYuan));
			}
		}
		return convertView;
	}

	final MyOrderFragment fragment;
}
