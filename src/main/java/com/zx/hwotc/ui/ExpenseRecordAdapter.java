/*
 * Binds expenseItems to rows of two kinds. A record row shows a subject, a signed amount, a time
 * and an optional month header; a title-only row is built from the server's info text. Every bind
 * writes the row's holder into activity.currentHolder, so that field refers to the row bound last.
 * The last row can also show a load-more link: activity.dataLoaded lets it appear once per load,
 * and ExpenseCalenderTask clears the flag after new data arrives.
 */
package com.zx.hwotc.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zx.hwotc.R;
import com.zx.hwotc.bean.ExpenseCalenderItem;
import com.zx.hwotc.util.AppUtils;
import com.zx.hwotc.util.DateUtil;
import com.zx.hwotc.util.NumberFormatUtil;

class ExpenseRecordAdapter extends BaseAdapter {
	
	final BalanceAndIntegralActivity activity;

	ExpenseRecordAdapter(BalanceAndIntegralActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.expenseItems.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		String titleDateString = "";
		if(convertView!=null){
			// Recycled rows reuse the holder from their tag. Either way, currentHolder is replaced
			// before any view is written.
			activity.currentHolder = (ExpenseRecordViewHolder) convertView.getTag();
		}else{
			convertView = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.activity_account_record_item, null);
			activity.currentHolder = new ExpenseRecordViewHolder(activity);
			activity.currentHolder.loadMoreText = (TextView) convertView.findViewById(R.id.clickLoadMoreTV);
			activity.currentHolder.loadingLayout = (LinearLayout) convertView.findViewById(R.id.clickLoadingLL);
			
			activity.currentHolder.iconImage = (ImageView)convertView.findViewById(R.id.accountRecordImgIV);
			activity.currentHolder.titleTimeLayout = (LinearLayout)convertView.findViewById(R.id.accountRecordTitleTimeLL);
			activity.currentHolder.itemLayout = (RelativeLayout)convertView.findViewById(R.id.itemRL);
			activity.currentHolder.titleTimeText = (TextView)convertView.findViewById(R.id.accountRecordTitleTimeTV);
			activity.currentHolder.titleText = (TextView)convertView.findViewById(R.id.itemTitleTV);
			activity.currentHolder.stateText = (TextView)convertView.findViewById(R.id.itemStateTV);
			activity.currentHolder.timeText = (TextView)convertView.findViewById(R.id.itemTimeTV);
			activity.currentHolder.infoText = (TextView)convertView.findViewById(R.id.recordeInfoTV);
			convertView.setTag(activity.currentHolder);
		}
		ExpenseCalenderItem item = activity.expenseItems.get(position);
		// The loading layout is cleared on every bind, and LoadMoreClickListener shows it again on
		// the row it was clicked from.
		activity.currentHolder.loadingLayout.setVisibility(View.GONE);
		// Only the first bind of the last row after a load shows the link and sets dataLoaded, so
		// binding that row again hides the link until ExpenseCalenderTask resets the flag. The
		// listener carries this row's holder so its loading layout can be shown and later hidden.
		if(!activity.dataLoaded){
			if(position == activity.expenseItems.size()-1){
				activity.currentHolder.loadMoreText.setVisibility(View.VISIBLE);
				activity.dataLoaded = true;
				activity.currentHolder.loadMoreText.setOnClickListener(new LoadMoreClickListener(activity,activity.currentHolder));
			}else{
				activity.currentHolder.loadMoreText.setVisibility(View.GONE);
			}
		}else{
			activity.currentHolder.loadMoreText.setVisibility(View.GONE);
		}
		titleDateString = item.getTitleDateString();
		// A null title string marks a record row, and a non-null one marks a title row built by
		// ExpenseCalenderTask.
		if(titleDateString == null){
			// a recycled title row may have hidden the record part
			activity.currentHolder.itemLayout.setVisibility(View.VISIBLE);
			activity.currentHolder.titleText.setText(item.getSubjectsName());
			int costType = item.getCostType();
			// The amount is divided by activity.scale before formatting: for example, 1250 with a
			// scale of 100 becomes 12.5.
			String amount = NumberFormatUtil.formatString(String.valueOf((Float.valueOf(item.getAmount())/activity.scale)));
			if(costType == 1){
				activity.currentHolder.iconImage.setBackgroundResource(R.drawable.wallet_arrow2);
				activity.currentHolder.infoText.setTextColor(AppUtils.getColor(R.color.green));
				activity.currentHolder.infoText.setText("-"+amount);
			}else if(costType == 2){
				activity.currentHolder.iconImage.setBackgroundResource(R.drawable.wallet_arrow1);
				activity.currentHolder.infoText.setTextColor(AppUtils.getColor(R.color.red));
				activity.currentHolder.infoText.setText("+"+amount);
			}
			
			String createTime = item.getCreateTime();
			activity.currentHolder.timeText.setText(DateUtil.convertDate(AppUtils.getString(R.string.yyyy_mm_dd_hh_mm),createTime,AppUtils.getString(R.string.mm_dd_hh_mm)));
			// format stays empty for the first row and for a row under a title row, so those rows
			// show the month header whenever format2 is not empty. A row in the same month as the
			// record above it hides the header.
			String format = "";
			if(position-1>=0 && activity.expenseItems.get(position-1).getTitleDateString()==null){
				String createTime2 = activity.expenseItems.get(position-1).getCreateTime();
				format = DateUtil.convertDate(AppUtils.getString(R.string.yyyy_mm_dd_hh_mm),createTime2,AppUtils.getString(R.string.yyyy_mm));
			}
			String format2 = DateUtil.convertDate(AppUtils.getString(R.string.yyyy_mm_dd_hh_mm),createTime,AppUtils.getString(R.string.yyyy_mm));
			if (!format.equals(format2)) {
				activity.currentHolder.titleTimeLayout.setVisibility(View.VISIBLE);
				activity.currentHolder.titleTimeText.setText(format2);
			}else{
				activity.currentHolder.titleTimeLayout.setVisibility(View.GONE);
			}
		}else{
			// Title rows show only the header text and hide the record part.
			activity.currentHolder.titleTimeText.setText(titleDateString);
			activity.currentHolder.titleTimeLayout.setVisibility(View.VISIBLE);
			activity.currentHolder.itemLayout.setVisibility(View.GONE);
		}
		
		return convertView;
	}
}
