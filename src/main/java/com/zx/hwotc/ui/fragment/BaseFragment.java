/*
 * Abstract base for the app's fragments that gives them the shared ImageLoader singleton and, once
 * onCreateView runs, two display option sets for it. Both use the same placeholder while an image
 * loads and for an empty URI, cache in memory and on disk, and honour EXIF orientation. Subclasses
 * that override onCreateView without calling super, as MyOrderFragment does, leave both option
 * sets null.
 */
package com.zx.hwotc.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zx.hwotc.R;

public abstract class BaseFragment extends Fragment implements View.OnClickListener {
    protected DisplayImageOptions displayOptions;
    protected DisplayImageOptions roundDisplayOptions;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Hook with an empty default; MyOrderFragment overrides it to reload page 1 of its order list.
	 */
	public  void loadData(){};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Rebuilt on every onCreateView; RoundedBitmapDisplayer(0) means a corner radius of zero,
		// so pictures keep square corners.
		displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.default_img_pic)	// 设置图片下载期间显示的图片
                .showImageForEmptyUri(R.drawable.default_img_pic)	// 设置图片Uri为空或是错误的时候显示的图片
                .cacheInMemory(true)						// 设置下载的图片是否缓存在内存中
                .cacheOnDisk(true)						// 设置下载的图片是否缓存在SD卡中
                .considerExifParams(true)
                .displayer(new RoundedBitmapDisplayer(0))
                .build();			// 创建配置过得DisplayImageOption对象

        // Built exactly like displayOptions except for the value passed to RoundedBitmapDisplayer: 100
        // instead of 0.
        roundDisplayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.default_img_pic)	// 设置图片下载期间显示的图片
                .showImageForEmptyUri(R.drawable.default_img_pic)	// 设置图片Uri为空或是错误的时候显示的图片
                .cacheInMemory(true)						// 设置下载的图片是否缓存在内存中
                .cacheOnDisk(true)						// 设置下载的图片是否缓存在SD卡中
                .considerExifParams(true)
                .displayer(new RoundedBitmapDisplayer(100))
                .build();			// 创建配置过得DisplayImageOption对象
		// Fragment's default returns null, so this class supplies no layout of its own and
		// subclasses must inflate one.
		return super.onCreateView(inflater, container, savedInstanceState);
	}
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
	


}
