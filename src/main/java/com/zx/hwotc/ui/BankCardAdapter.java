/*
 * Backs the bank card list: each row shows the masked account number, the bank name and an icon
 * looked up through the activity's maps, and tapping a row opens that card's detail screen. The
 * adapter holds no data of its own but reads the activity's bankCards list on every call, so the
 * activity calls notifyDataSetChanged after changing that list.
 */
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

class BankCardAdapter extends BaseAdapter{

	final BankCardActivity activity;

	BankCardAdapter(BankCardActivity bankCardActivity){
		super();
		activity = bankCardActivity;
	}
	
	@Override
	public int getCount(){
		return activity.bankCards.size();
	}

	@Override
	public Object getItem(int position){
		return position;
	}

	@Override
	public long getItemId(int position){
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent){
		BankCardViewHolder holder;
		// A recycled row already carries its holder as its tag, so the findViewById lookups run
		// only once for each inflated row.
		if (convertView != null) {
			holder = (BankCardViewHolder)convertView.getTag();
		} else {
			convertView = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.activity_bank_card_item, null);
			// 获取界面中View
			holder = new BankCardViewHolder(activity);
			holder.iconView = ((ImageView)convertView.findViewById(R.id.bankCardIV));
			holder.nameText = ((TextView)convertView.findViewById(R.id.bankCardNameTV));
			holder.typeText = ((TextView)convertView.findViewById(R.id.bankCardTypeTV));
			holder.numberText = ((TextView)convertView.findViewById(R.id.bankCardNumberTV));
			holder.itemLayout = ((RelativeLayout)convertView.findViewById(R.id.bankCardItemRL));
			convertView.setTag(holder);
		}
		
		BoundBankCardContentBean card = (BoundBankCardContentBean)activity.bankCards.get(position);
		
		String acctNo = card.getAcctNo();
		holder.numberText.setText(StringUtil.maskBankNumber(acctNo));

		String bankName = card.getBankName();
		holder.nameText.setText(bankName);

		if(bankName != null && !"".equals(bankName)){
			// The icon takes two lookups: bank name to type code through bankTypeNames, then type
			// code to drawable id through bankIconMap; when the second finds nothing, 0 is passed,
			// which removes the background.
			String bankTypeCode =  (String)activity.bankTypeNames.get(bankName);
			Integer bankIcons = (Integer)activity.bankIconMap.get(bankTypeCode);
			holder.iconView.setBackgroundResource(bankIcons != null ? bankIcons : 0);
		}
		
		// A new listener is set on every call so a recycled row opens the card it now shows, not
		// the one it showed before.
		holder.itemLayout.setOnClickListener(new BankCardClickListener(this,card));
		return convertView;
	}
}
