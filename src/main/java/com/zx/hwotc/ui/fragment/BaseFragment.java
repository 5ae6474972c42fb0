package com.zx.hwotc.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.a.a.b.d_2;
import com.a.a.b.f_2;
import com.a.a.b.g_2;
import com.zx.hwotc.R;

/**
 * Base for the app's fragments. It builds two image display option sets and has a loadData that
 * does nothing.
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {
    protected d_2 displayOptions;
    protected d_2 roundDisplayOptions;
	protected g_2 imageLoader = g_2.a();
	/**
	 * Does nothing here; MyOrderFragment overrides it.
	 */
	public  void loadData(){};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		displayOptions = new f_2()
                .a(R.drawable.default_img_pic)	// 设置图片下载期间显示的图片
                .b(R.drawable.default_img_pic)	// 设置图片Uri为空或是错误的时候显示的图片
                .a(true)						// 设置下载的图片是否缓存在内存中
                .b(true)						// 设置下载的图片是否缓存在SD卡中
                .c(true)
                .a(new com.a.a.b.c.b(0))
                .a();			// 创建配置过得DisplayImageOption对象

        // Built exactly like displayOptions except for the value passed to com.a.a.b.c.b: 100
        // instead of 0.
        roundDisplayOptions = new f_2()
                .a(R.drawable.default_img_pic)	// 设置图片下载期间显示的图片
                .b(R.drawable.default_img_pic)	// 设置图片Uri为空或是错误的时候显示的图片
                .a(true)						// 设置下载的图片是否缓存在内存中
                .b(true)						// 设置下载的图片是否缓存在SD卡中
                .c(true)
                .a(new com.a.a.b.c.b(100))
                .a();			// 创建配置过得DisplayImageOption对象
		// A subclass that overrides onCreateView without calling super leaves both option sets
		// null.
		return super.onCreateView(inflater, container, savedInstanceState);
	}
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
	


}
