/*
 * Click handler that opens MyAppraiseActivity for the current order, passing the detail activity's
 * own orderId under the "orderId" extra.
 */
package com.zx.hwotc.ui;

import android.content.Intent;
import android.view.View;

class OpenAppraiseListener implements View.OnClickListener {
    final OrderDetailTask owner;

    OpenAppraiseListener(OrderDetailTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View arg0) {
        Intent intent = new Intent(owner.activity, MyAppraiseActivity.class);
        intent.putExtra("orderId", owner.activity.orderId);
        owner.activity.startActivity(intent);
    }
}
