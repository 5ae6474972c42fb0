/*
 * Opens the goods publishing screen for a tapped row's carTypeId when the user is logged in;
 * otherwise it opens registration.
 */
package com.zx.hwotc.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.zx.hwotc.config.AppState;
import com.zx.hwotc.ui.PublishGoodsActivity;
import com.zx.hwotc.ui.RegisterActivity;

class ItemClickListener implements View.OnClickListener{
    private int position;
    final IndexFragment fragment;
    public ItemClickListener(IndexFragment indexfragment,int index)  
    {  
        this.fragment = indexfragment; 
        position = index;  
    }
    Intent intent;
    

	@Override
	public void onClick(View v) {
		if(AppState.isLoggedIn){
			// The item is looked up at click time in the fragment's current list, using the stored
			// position.
			long carTypeId = this.fragment.items.get(position).getCarTypeId();
			intent = new Intent(this.fragment.getActivity(),PublishGoodsActivity.class);
			intent.putExtra("carTypeId", carTypeId);
			// The reply for request code 100 reaches the fragment's onActivityResult, which
			// reloads only for its own city request code.
			this.fragment.startActivityForResult(intent,100);
		}else{
			intent = new Intent(this.fragment.getActivity(),RegisterActivity.class);
			this.fragment.startActivity(intent);
		}
		
		
	}

}
