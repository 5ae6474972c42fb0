package com.zx.hwotc.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zx.hwotc.R;
import com.zx.hwotc.bean.BoundBankCardContentBean;
import com.zx.hwotc.util.StringUtil;

/**
 * Rows are read straight from activity.bankCards, so changes there appear only after
 * notifyDataSetChanged.
 */
class BankCardAdapter extends BaseAdapter{

	final BankCardActivity activity;

	BankCardAdapter(BankCardActivity paramMyCarSourceActivity){
		super();
		activity = paramMyCarSourceActivity;
	}
	
	@Override
	public int getCount(){
		return activity.bankCards.size();
	}

	@Override
	public Object getItem(int paramInt){
		// Returns the position, not the card; code that needs the bean must index bankCards.
		return paramInt;
	}

	@Override
	public long getItemId(int paramInt){
		return paramInt;
	}

	@Override
	public View getView(int paramInt, View paramView, ViewGroup paramViewGroup){
		BankCardViewHolder localBankCardViewHolder;
		// Recycled rows reuse the holder kept in the view tag; new rows inflate once and cache
		// their child views.
		if (paramView != null) {
			localBankCardViewHolder = (BankCardViewHolder)paramView.getTag();
		} else {
			paramView = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.activity_bank_card_item, null);
			// 获取界面中View
			localBankCardViewHolder = new BankCardViewHolder(activity);
			localBankCardViewHolder.iconView = ((ImageView)paramView.findViewById(R.id.bankCardIV));
			localBankCardViewHolder.nameText = ((TextView)paramView.findViewById(R.id.bankCardNameTV));
			localBankCardViewHolder.typeText = ((TextView)paramView.findViewById(R.id.bankCardTypeTV));
			localBankCardViewHolder.numberText = ((TextView)paramView.findViewById(R.id.bankCardNumberTV));
			localBankCardViewHolder.itemLayout = ((RelativeLayout)paramView.findViewById(R.id.bankCardItemRL));
			paramView.setTag(localBankCardViewHolder);
		}
		
		BoundBankCardContentBean localBoundBankCardContentBean = (BoundBankCardContentBean)activity.bankCards.get(paramInt);
		
		String str1 = localBoundBankCardContentBean.getAcctNo();
		localBankCardViewHolder.numberText.setText(StringUtil.maskBankNumber(str1));

		String str4 = localBoundBankCardContentBean.getBankName();
		localBankCardViewHolder.nameText.setText(str4);

		// The icon takes two lookups: bank name to a key in bankTypeNames, then that key to a
		// drawable id in bankIconMap.
		if(str4 != null && !"".equals(str4)){
			String str5 =  (String)activity.bankTypeNames.get(str4);
			Integer bankIcons = (Integer)activity.bankIconMap.get(str5);
			localBankCardViewHolder.iconView.setBackgroundResource(bankIcons != null ? bankIcons : 0);
		}
		
		// A new listener is set on every bind so a recycled row always opens the card it currently
		// shows.
		localBankCardViewHolder.itemLayout.setOnClickListener(new BankCardClickListener(this,localBoundBankCardContentBean));
		return paramView;
	}
}
