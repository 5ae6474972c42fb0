/*
 * Shows the detail screen for one order. onCreate reads orderId from the intent, creates a
 * preferences editor and binds all views; every onResume shows a loading dialog and starts
 * OrderDetailTask again. Order actions, balance payment, password checks and driver calls are each
 * handed to a task or runnable built with this activity, and those read and write its fields
 * directly. IntervalTimer objects kept in pendingTasks are cancelled when the activity is
 * destroyed and before a state-5 operation runs. Republishing copies the order's addresses into
 * goods preferences and appConfig before opening PublishGoodsActivity.
 */
package com.zx.hwotc.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zx.hwotc.R;
import com.zx.hwotc.bean.AddressInfo;
import com.zx.hwotc.bean.MyOrderListItemBean;
import com.zx.hwotc.bean.OtherDesAddrsOutItemBean;
import com.zx.hwotc.ui.view.PasswordInputView;
import com.zx.hwotc.util.AppUtils;
import com.zx.hwotc.util.IntervalTimer;
import com.zx.hwotc.util.JsonBeanMapper;
import com.zx.hwotc.util.KeyboardUtil;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;

public class MyOrderDetailActivity extends BaseActivity {
    public TextView driverPhoneText;
    public TextView goodsDesText;
    public TextView moreServiceText;
    public ImageView needCarTypeImage;
    public TextView tranMoneyText;
    public TextView distanceText;
    public TextView endAddressText;
    public TextView currentAddressText;
    public TextView startAddressText;
    public TextView pubTimeText;
    public TextView orderStateText;
    public TextView orderNumText;
    protected ProgressDialog progressDialog;
    LinearLayout twoBtnLayout;
    /**
     * Stays 0 when the intent carries no extras.
     */
    long orderId;

    private SharedPreferences.Editor prefsEditor;
    long balanceFen;
    double balanceYuan;
    ProgressDialog loadingDialog;
    ProgressDialog waitDialog;

    Dialog pendingDialog;
    private PasswordInputView passwordInput;

    // 显示支付金额
    private TextView payMoneyText;

    ProgressDialog submitDialog;
    public TextView orderOp3Text;
    public TextView orderOp2Text;
    public TextView orderOp1Text;
    public LinearLayout endAddressLayout;
    public LinearLayout startAddressLayout;
    public LinearLayout betweenAddressLayout;
    public LinearLayout countDownLayout;
    public LinearLayout orderStateLayout;
    public LinearLayout orderDetailLayout;
    public TextView endLinkPhoneText;
    public TextView endLinkNameText;
    public TextView startLinkPhoneText;
    public TextView startLinkNameText;
    public TextView plateNumText;
    public LinearLayout endLinkLayout;
    public LinearLayout startLinkLayout;
    public LinearLayout callDriverLayout;
    public ImageView addCommonDriverImage;
    public TextView carTypeText;
    /**
     * Holds the five holders that initViews builds for intermediate stops.
     */
    public List<OrderViewHolder> betweenItems = new ArrayList<>();
    /**
     * Timers registered here are cancelled together, but they are never removed from the list.
     */
    List<IntervalTimer> pendingTasks = new LinkedList<>();

    /**
     * The state, pay and operation fields all start at -1 until something assigns them.
     */
    int orderState = -1;
    int payState = -1;
    int payWay = -1;
    int opIndex = -1;

    private void readOrderId() {
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            // Bundle.getLong returns 0 if the key is missing, so an intent without "orderId" also
            // gives 0.
            orderId = bundle.getLong("orderId");
        }
    }

    void startPayment(double amount) {
        // The activity is passed twice, as the context and as the owner whose fields the task
        // uses.
        new WalletBalanceTask(this, this, amount).execute();
    }

    private void bindAmountWatcher(Activity activity, EditText et, String amount) {
        // The activity parameter is not read here; the watcher is built with this activity and the
        // amount as text.
        et.addTextChangedListener(new AmountTextWatcher(this, amount));
    }

    void confirmOrderAction(MyOrderListItemBean order) {
        new FetchLocationTask(this, AppUtils.getContext(), order).startTask();
    }

    void performOrderOperation(MyOrderListItemBean order, int orderState) {
        // For state 5 every pending countdown is cancelled first, so no timer keeps running once
        // that operation starts.
        if (orderState == 5 && pendingTasks.size() > 0) {
            for (int i = 0; i < pendingTasks.size(); i++) {
                ((IntervalTimer) pendingTasks.get(i)).cancel();
            }
        }
        new CancelOrderTask(this, AppUtils.getContext(), orderState, order).startTask();
    }

    /**
     * Copies the order's start and end coordinates, addresses and contacts into goods preferences,
     * then opens PublishGoodsActivity so the order can be published again.
     */
    void republishOrder(MyOrderListItemBean order, List<OtherDesAddrsOutItemBean> list) {
        ArrayList<AddressInfo> addressList = new ArrayList<>();
        prefsEditor.putString("startLantitude", order.getSrcNand());
        prefsEditor.putString("startLongitude", order.getSrcEand());
        prefsEditor.putString("startAddress", order.getGoodsAddrSrc());
        prefsEditor.putString("startAddressLinkName", order.getSrcUserName());
        prefsEditor.putString("startAddressPhone", order.getSrcUserPhone());
        prefsEditor.putString("endLantitude", order.getDesNand());
        prefsEditor.putString("endLongitude", order.getDesEand());
        prefsEditor.putString("endAddress", order.getGoodsAddrDes());
        prefsEditor.putString("endAddressLinkName", order.getDesUserName());
        prefsEditor.putString("endAddressPhone", order.getDesUserPhone());
        // These values come from the text views rather than the order bean, so the detail must
        // already be shown for them to be filled.
        String moreService = moreServiceText.getText().toString().trim();
        String goodsDes = goodsDesText.getText().toString().trim();
        prefsEditor.putString("extraService", moreService);
        prefsEditor.putString("introduce", goodsDes);
        // commit writes the values synchronously before PublishGoodsActivity is started.
        prefsEditor.commit();
        // Each intermediate stop becomes an AddressInfo with its address, contact and coordinates.
        for (int i = 0; i < list.size(); i++) {
            AddressInfo addressInfo1 = new AddressInfo();
            addressInfo1.setReceiveAddr(((OtherDesAddrsOutItemBean) list.get(i)).getReceiveAddr());
            addressInfo1.setLinkName(((OtherDesAddrsOutItemBean) list.get(i)).getLinkName());
            addressInfo1.setLinkPhone(((OtherDesAddrsOutItemBean) list.get(i)).getLinkPhone());
            addressInfo1.setDesNandTo(((OtherDesAddrsOutItemBean) list.get(i)).getDesNandTo());
            addressInfo1.setDesEandTo(((OtherDesAddrsOutItemBean) list.get(i)).getDesEandTo());
            addressList.add(addressInfo1);
        }

        // The array stays null when there are no stops, so no empty array is ever stored.
        JSONArray addressJSONArray = null;
        if (addressList.size() > 0) {
            addressJSONArray = JsonBeanMapper.toJsonArray(addressList);
        }

        // When stops exist they replace "infoList". When none exist, an earlier "infoList" is
        // removed so old stops do not reach the new publish screen.
        if (addressJSONArray != null && BaseActivity.appConfig != null) {
            BaseActivity.appConfig.putJSONArray("infoList", addressJSONArray);
        } else
            if (addressJSONArray == null
                    && BaseActivity.appConfig != null && BaseActivity.appConfig.getJSONArray("infoList") != null) {
            BaseActivity.appConfig.remove("infoList");
        }

        Intent intent = new Intent(MyOrderDetailActivity.this, PublishGoodsActivity.class);
        intent.putExtra("carTypeId", order.getCarTypeId());
        intent.putExtra("carTypeId", order.getCarTypeId());
        startActivity(intent);

    }

    Dialog showPasswordDialog(double money) {
        // Touches outside do not close the dialog, so it stays open until code dismisses it or the
        // user presses back.
        Dialog dialog = new Dialog(this, R.style.theme_dialog_common);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.payfor_inputpwd_dialog_view);
        passwordInput = (PasswordInputView) dialog.findViewById(R.id.passwordInputView);
        payMoneyText = (TextView) dialog.findViewById(R.id.tv_payforMoney);
        // The amount is shown as a double converted to text, so 12.5 is shown as "12.5" and 30 as
        // "30.0".
        payMoneyText.setText(money + "");
        KeyboardUtil.showKeyboard(passwordInput, this);
        bindAmountWatcher(this,
                passwordInput, money + "");
        dialog.show();

        // The dialog is returned so the caller can keep it and dismiss it later.
        return dialog;
    }

    void cancelOrderAction(MyOrderListItemBean order) {
        // Starts AddLinkedDriverTask for the given order.
        new AddLinkedDriverTask(this, AppUtils.getContext(), order).startTask();
    }

    // 一位数前补0
    static String padTwoDigits(String s) {
        // Only a one-character string is padded: "7" becomes "07", while "12" and "" come back
        // unchanged.
        switch (s.length()) {
            case 1:
                s = "0" + s;
                break;
        }
        return s;
    }

    void startBalancePayment(double amount) {
        // Starts WalletPasswordCheckTask with the amount; startPayment uses WalletBalanceTask
        // instead.
        new WalletPasswordCheckTask(this, this, amount).execute();
    }

    private void initViews() {
        orderNumText = (TextView) findViewById(R.id.tv_orderNum_value);
        orderStateText = (TextView) findViewById(R.id.tv_orderState);
        pubTimeText = (TextView) findViewById(R.id.tv_pubTime_value);
        startAddressText = (TextView) findViewById(R.id.tv_startAdress);
        currentAddressText = (TextView) findViewById(R.id.tv_currentAdress);
        endAddressText = (TextView) findViewById(R.id.tv_endAdress);

        distanceText = (TextView) findViewById(R.id.tv_distance);
        tranMoneyText = (TextView) findViewById(R.id.tv_tranMoney);
        twoBtnLayout = (LinearLayout) findViewById(R.id.ll_twoBtn);
        orderDetailLayout = (LinearLayout) findViewById(R.id.ll_orderDetail);

        needCarTypeImage = (ImageView) findViewById(R.id.iv_needCarType);
        moreServiceText = (TextView) findViewById(R.id.tv_moreService);
        goodsDesText = (TextView) findViewById(R.id.tv_goodsDes);
        driverPhoneText = (TextView) findViewById(R.id.tv_driverPhoneNum_value);
        plateNumText = (TextView) findViewById(R.id.tv_plateNum);

        plateNumText = (TextView) findViewById(R.id.tv_plateNum);
        carTypeText = (TextView) findViewById(R.id.tv_carType);
        callDriverLayout = (LinearLayout) findViewById(R.id.ll_callDriver);
        addCommonDriverImage = (ImageView) findViewById(R.id.iv_addCommonDriver);
        startLinkLayout = (LinearLayout) findViewById(R.id.ll_startLink);
        startLinkNameText = (TextView) findViewById(R.id.tv_linkName_start);
        startLinkPhoneText = (TextView) findViewById(R.id.tv_linkPhone_start);
        betweenAddressLayout = (LinearLayout) findViewById(R.id.ll_betweenAddress);
        // Existing children are cleared so a new load does not show stop rows left from a previous
        // one.
        betweenAddressLayout.removeAllViews();

        endLinkLayout = (LinearLayout) findViewById(R.id.ll_endLink);
        endLinkNameText = (TextView) findViewById(R.id.tv_linkName_end);
        endLinkPhoneText = (TextView) findViewById(R.id.tv_linkPhone_end);
        orderStateLayout = (LinearLayout) findViewById(R.id.ll_orderState_control);
        orderOp1Text = (TextView) findViewById(R.id.tv_orderOP1);
        orderOp2Text = (TextView) findViewById(R.id.tv_orderOP2);
        orderOp3Text = (TextView) findViewById(R.id.tv_orderOP3);

        countDownLayout = (LinearLayout) findViewById(R.id.ll_countDownTiem);
        startAddressLayout = (LinearLayout) findViewById(R.id.ll_startAddress);
        endAddressLayout = (LinearLayout) findViewById(R.id.ll_endAddress);

        // Five stop rows are inflated up front and kept only in betweenItems; none are added to
        // betweenAddressLayout here.
        for (int i = 0; i < 5; i++) {
            View inflateView = AppUtils.inflateLayout(R.layout.myorder_inflateview);
            OrderViewHolder holder = new OrderViewHolder(this);
            holder.buttonLayout = (LinearLayout) inflateView.findViewById(R.id.ll_inflate_itemview);
            holder.titleText = (TextView) inflateView.findViewById(R.id.tv_currentAdress);
            holder.rowLayout = (LinearLayout) inflateView.findViewById(R.id.ll_betweenLink);
            holder.detailText = (TextView) inflateView.findViewById(R.id.tv_linkName_between);
            holder.statusText = (TextView) inflateView.findViewById(R.id.tv_linkPhone_between);

            betweenItems.add(holder);
        }
    }

    private void loadOrderDetail() {
        new OrderDetailTask(this, AppUtils.getContext()).startTask();
    }

    public void callDriver(long carUserId, MyOrderListItemBean order2, View inflateView) {
        // The runnable is given to AppUtils.postToMain rather than run inline.
        Runnable timerViewTask = new OrderCountdownStarter(this, carUserId, order2,
                inflateView);
        AppUtils.postToMain(timerViewTask);
    }

    protected void updateOrderStatus(String payMoney, String posmoney) {
        // Both amounts are passed on as strings to WalletPayforTask.
        new WalletPayforTask(this, AppUtils.getContext(), payMoney, posmoney).startTask();
    }

    @Override
    public void onClick(View v) {
        // Only the header back buttons are handled; all other clicks are ignored.
        switch (v.getId()) {
            case R.id.btn_left:
            case R.id.btn_left_ll:
                finish();
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_myorder_detail_item);
        setHeaderBar(0, this, "订单详情", null, null);
        // The editor must exist before republishOrder runs, because that method writes through it
        // without a null check.
        prefsEditor = BaseActivity.goodsPreferences.edit();
        readOrderId();
        // Views must be bound before OrderDetailTask, started in onResume, fills them.
        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling here keeps countdown timers from firing after the screen is gone.
        if (pendingTasks.size() > 0) {
            for (int i = 0; i < pendingTasks.size(); i++) {
                ((IntervalTimer) pendingTasks.get(i)).cancel();
            }
        }
    }

    @Override
    protected void onResume() {
        // A new cancelable loading dialog is shown on every resume, and the detail is reloaded
        // each time the screen returns to the front.
        loadingDialog = ProgressDialog.show(this, null, "正在努力加载...");
        loadingDialog.setCancelable(true);
        loadOrderDetail();
        super.onResume();
    }

}
