/*
 * Bill statistics screen with revenue and expenditure pages in a ViewPager, tab labels that select
 * a page, and a date picker dialog. onCreate runs initViews, initCursor and initViewPager in that
 * order. initViews must come first because it creates the fragments list and loads the
 * "QUERY_ACCOUNT" names that the pager and dialog depend on. The chosen date and account live in
 * static fields, so any class can read the current selection.
 */
package com.zx.hwotc.ui;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zx.hwotc.R;
import com.zx.hwotc.config2.SysStaticDataDbUtil;
import com.zx.hwotc.ui.fragment.ExpenditureFragment;
import com.zx.hwotc.ui.fragment.RevenuesFragment;
import com.zx.hwotc.util.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TotalBillActivity extends BaseActivity{
    
    ViewPager viewPager;
    private TextView revenuesTab;
    private TextView expenditureTab;
    TextView dateTextView;
    TextView accountTextView;
    ImageView cursorImage;
    /**
     * Set by initCursor to one third of the screen width in pixels.
     */
    int cursorOffset;
    int currentPage;
    List<String> dateTypes;
    Map<String, String> dateTypeMap;
    LayoutInflater inflater;
    /**
     * Static and shared by all instances; both start as the first "QUERY_ACCOUNT" name.
     */
    public static String selectedAccount;
    public static String selectedDate;
    ArrayList<Fragment> fragments;
    private RelativeLayout dateLayout;
    private BillItemAdapter accountAdapter;
    RevenuesFragment revenueFragment;
    ExpenditureFragment expenditureFragment;
    private SysStaticDataDbUtil accountManager;
    
    
    private void initViews(){
        setHeaderBar(0, TotalBillActivity.this, "账单统计", null, null);
        fragments = new ArrayList<Fragment>();
        inflater = LayoutInflater.from(this);
        accountAdapter = new BillItemAdapter(this);
        accountManager = SysStaticDataDbUtil.getInstance(this);
        // The list needs at least one entry, because get(0) below throws on an empty list.
        dateTypes = accountManager.getNamesByType("QUERY_ACCOUNT");
        dateTypeMap = accountManager.getNameToValueMap("QUERY_ACCOUNT");
        selectedDate = dateTypes.get(0);
        selectedAccount = dateTypes.get(0);
        LogUtil.logVerbose(logTag, "dateTypeMap:" + dateTypeMap);
        revenuesTab = (TextView)findViewById(R.id.bill_title_revenues);
        expenditureTab = (TextView)findViewById(R.id.bill_title_expenditure);
        dateTextView = (TextView)findViewById(R.id.bill_title_date);
        accountTextView = (TextView)findViewById(R.id.bill_account_txt);
        dateLayout = (RelativeLayout)findViewById(R.id.bill_title_date_rl);
        viewPager = (ViewPager)findViewById(R.id.viewpager);
        // Tab indices 0 and 1 match the order initViewPager adds the fragments: revenue first,
        // expenditure second.
        revenuesTab.setOnClickListener(new TabClickListener2(this, 0));
        expenditureTab.setOnClickListener(new TabClickListener2(this, 1));
        dateLayout.setOnClickListener(this);
    }

    private void initCursor() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int the_width = dm.widthPixels;
        cursorImage = (ImageView)findViewById(R.id.cursor);
        // On a 1080-pixel-wide screen the cursor becomes 360 pixels wide and cursorOffset 360.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(the_width/3, LinearLayout.LayoutParams.WRAP_CONTENT);
        cursorImage.setLayoutParams(layoutParams);
        cursorOffset = the_width/3;
    }
    
    /**
     * Assigned when the instance is constructed, so it is already set when onCreate reaches
     * initViews, even though it is declared below.
     */
    private final String logTag = "TotalBillActivity";
    
    public void initViewPager()
    {
        viewPager = (ViewPager)findViewById(R.id.viewpager);
        // With only two pages, a limit of 2 keeps both fragments alive while switching.
        viewPager.setOffscreenPageLimit(2);
        revenueFragment = new RevenuesFragment();
        expenditureFragment = new ExpenditureFragment();
        // Relies on initViews having created fragments; the list order sets each page's index.
        fragments.add(revenueFragment);
        fragments.add(expenditureFragment);
        viewPager.setAdapter(new TotalBillPagerAdapter(this, getSupportFragmentManager()));
        viewPager.setOnPageChangeListener(new PageChangeListener(this));
        viewPager.setCurrentItem(0);
    }
    
    public void showDateTypeDialog(String title){
        View dialogView = inflater.inflate(R.layout.dialog_common, null);
        TextView dialogTitle = (TextView)dialogView.findViewById(R.id.title_txt);
        ListView listView = (ListView)dialogView.findViewById(R.id.listView);
        dialogTitle.setText(title);
        listView.setAdapter(accountAdapter);
        AlertDialog dialog = new AlertDialog.Builder(this).setView(dialogView).show();
        // The listener is attached after show() so it can receive the created dialog.
        listView.setOnItemClickListener(new TotalBillItemClickListener(this, dialog));
    }
    
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.btn_left_ll:
            case R.id.btn_left:
                finish();
                break;
                
            case R.id.bill_title_date_rl:
                showDateTypeDialog("时间");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_total_bill);
        initViews();
        initCursor();
        initViewPager();
    }

}
