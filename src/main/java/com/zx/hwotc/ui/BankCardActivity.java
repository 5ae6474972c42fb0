/*
 * Shows the user's bound bank cards in a list and switches between loading, error, empty and list
 * panels according to the integer pageState. Each onResume empties the card list, shows the
 * loading panel and starts a BankCardListTask with this activity, and a tap on the error panel
 * repeats that request. bankIconMap keys drawable ids by bank code strings, and bankTypeNames is
 * filled from the BANK_TYPE entries of the SysStaticDataDbUtil cache. bankCards, cardAdapter,
 * pageState and both maps are package-visible, so other classes in this package can read or set
 * them.
 */
package com.zx.hwotc.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.zx.hwotc.R;
import com.zx.hwotc.bean.BoundBankCardContentBean;
import com.zx.hwotc.config2.SysStaticDataDbUtil;
import com.zx.hwotc.util.AppUtils;
import com.zx.hwotc.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BankCardActivity extends BaseActivity {
    private FrameLayout errorPage;
    private FrameLayout loadingPage;
    private FrameLayout emptyPage;
    // 0 and 1: loading, 3: error, 4: empty, 5: data shown
    int pageState = 0;
    private ListView listView;
    /**
     * Backing list for cardAdapter; it is cleared on every onResume before a new request starts.
     */
    List<BoundBankCardContentBean> bankCards;
    BankCardAdapter cardAdapter;
    private SysStaticDataDbUtil cache;
    /**
     * Maps bank code strings such as "102" to drawable ids; a code not put in initBankIcons has no
     * entry, so get returns null for it.
     */
    HashMap<String, Integer> bankIconMap = null;
    HashMap<String, String> bankTypeNames;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_card);
        setHeaderBar(0, this,
                AppUtils.getString(R.string.bank_card), null, null);
        initBankIcons();
        bankCards = new ArrayList<BoundBankCardContentBean>();
        // cache must be assigned here, before the BANK_TYPE lookup just below.
        cache = SysStaticDataDbUtil.getInstance(this);
        // list-> map
        bankTypeNames = cache.getNameToValueMap("BANK_TYPE");

        // initViews creates cardAdapter and finds the panels; it must run here because onResume,
        // which always follows onCreate, calls updatePageVisibility and notifyDataSetChanged on
        // them.
        initViews();
    }

    private void initBankIcons() {
        this.bankIconMap = new HashMap<String, Integer>();
        bankIconMap.put("102", R.drawable.bank_102);
        bankIconMap.put("103", R.drawable.bank_103);
        bankIconMap.put("104", R.drawable.bank_104);
        bankIconMap.put("105", R.drawable.bank_105);
        bankIconMap.put("301", R.drawable.bank_301);
        bankIconMap.put("302", R.drawable.bank_302);
        bankIconMap.put("303", R.drawable.bank_303);
        bankIconMap.put("304", R.drawable.bank_304);
        bankIconMap.put("305", R.drawable.bank_305);
        bankIconMap.put("306", R.drawable.bank_306);
        bankIconMap.put("307", R.drawable.bank_307);
        bankIconMap.put("308", R.drawable.bank_308);
        bankIconMap.put("310", R.drawable.bank_310);
        bankIconMap.put("403", R.drawable.bank_403);
        bankIconMap.put("04012900",
                R.drawable.bank_04012900);
        bankIconMap.put("04031000",
                R.drawable.bank_04031000);
    }

    /**
     * States 0, 1, 3, 4 and 5 each make exactly one panel visible; any other value, such as 2,
     * hides all four. For example, pageState 1 from onResume shows only loadingPage.
     */
    final void updatePageVisibility() {
        this.loadingPage
                .setVisibility(this.pageState == 0
                        || this.pageState == 1 ? View.VISIBLE
                        : View.INVISIBLE);
        this.errorPage.setVisibility(this.pageState == 3 ? View.VISIBLE
                : View.INVISIBLE);
        this.emptyPage.setVisibility(this.pageState == 4 ? View.VISIBLE
                : View.INVISIBLE);
        this.listView.setVisibility(this.pageState == 5 ? View.VISIBLE
                : View.INVISIBLE);
    }

    /**
     * Both constructor arguments get this activity, and a new task is built on every call, so a
     * resume and an error-panel tap each start their own request.
     */
    private void requestBankTypes() {
        BankCardListTask bcardTask = new BankCardListTask(this, this);
        bcardTask.startTask();
    }

    private void initViews() {
        this.errorPage = (FrameLayout) this.findViewById(R.id.pageError);
        this.loadingPage = (FrameLayout) this.findViewById(R.id.pageLoading);
        this.emptyPage = (FrameLayout) this.findViewById(R.id.pageEmpty);
        this.listView = (ListView) this.findViewById(R.id.listview);
        this.cardAdapter = new BankCardAdapter(this);
        this.listView.setAdapter(this.cardAdapter);
        // Only the error panel gets a click listener here; onClick treats its tap as a retry.
        this.errorPage.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        LogUtil.logDebug("MyCarSourceActivity", "onResume");
        // State 1 puts the loading panel up before the list is emptied and the new request starts.
        pageState = 1;
        updatePageVisibility();
        bankCards.clear();
        LogUtil.logDebug("MyCarSourceActivity",
                "carSourceItemsAll size:" + bankCards.size());
        // The adapter is told about the cleared list so the ListView drops the rows it showed
        // before.
        this.cardAdapter.notifyDataSetChanged(); // repaint
        this.requestBankTypes();
        super.onResume();
    }

    @Override
    protected void onActivityResult(int reqCode, int resCode, Intent data) {
        super.onActivityResult(reqCode, resCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        // Retry: show loading again and issue a new request; unlike onResume, bankCards is not
        // cleared first.
        case R.id.pageError:
            pageState = 1;
            updatePageVisibility();
            requestBankTypes();
            break;
        // Both back ids of the header bar close the activity.
        case R.id.btn_left:
        case R.id.btn_left_ll:
            finish();
            break;
        default:
            break;
        }
    }
}
