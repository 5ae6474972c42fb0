/*
 * Uploads one compressed photo for DriverAuditActivity. When the server answers with status 200
 * and content, it writes the returned picture URLs and flow id into that activity's fields for the
 * photo kind and displays the image. doWork posts the request and keeps the parsed PhotoBean;
 * onStart reads that bean, so it does nothing until doWork has stored a result. picType selects
 * the target: 0 for the vehicle image, 1 for the driving image and 2 for the car photo.
 */
package com.zx.hwotc.ui;

import android.content.Context;

import com.zx.hwotc.bean.PhotoBean;
import com.zx.hwotc.config.AppState;
import com.zx.hwotc.util.BitmapUtil;
import com.zx.hwotc.util.HttpManager;
import com.zx.hwotc.util.NetworkTask;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

class PhotoUploadTask extends NetworkTask {
    final DriverAuditActivity driverAuditActivity;
    private final int picType;
    private final File photoFile;
    /**
     * Stays null when the request fails or throws, which makes onStart return without touching the
     * activity.
     */
    private PhotoBean photoBean = null;
    
    PhotoUploadTask(DriverAuditActivity activity, Context context,
            int pic_type, File file) {
        super(context);
        this.driverAuditActivity = activity;
        this.picType = pic_type;
        this.photoFile = file;
    }

    @Override
    public void onStart() {
        // All three checks must pass; a non-200 status or missing content leaves the activity's
        // previous values in place.
        if (this.photoBean == null
                || this.photoBean.getStatus() != 200
                || this.photoBean.getContent() == null) {
            return;
        }
        if (this.picType == 0)
        {
            this.driverAuditActivity.vehicleImageUrl = this.photoBean.getContent()
                    .getPicFullUrl();
            this.driverAuditActivity.vehicleFlowId = this.photoBean.getContent()
                    .getFlowId();
            this.driverAuditActivity.vehiclePicUrl = this.photoBean.getContent()
                    .getPicUrl();
            // The image is loaded only when a full URL came back; the flow id and relative URL are
            // assigned even if they are null.
            if (this.driverAuditActivity.vehicleImageUrl != null)
            {
                this.driverAuditActivity.imageLoader.displayImage(this.driverAuditActivity.vehicleImageUrl,
                        this.driverAuditActivity.vehicleImage);
            }
        }
        else if (this.picType == 1)
        {
            this.driverAuditActivity.drivingImageUrl = this.photoBean.getContent()
                    .getPicFullUrl();
            // For this kind the flow id goes into drivingFilePath and the relative picture URL
            // into drivingUploadPath.
            this.driverAuditActivity.drivingFilePath = this.photoBean.getContent()
                    .getFlowId();
            this.driverAuditActivity.drivingUploadPath = this.photoBean.getContent()
                    .getPicUrl();
            if (this.driverAuditActivity.drivingImageUrl != null)
            {
                this.driverAuditActivity.imageLoader.displayImage(this.driverAuditActivity.drivingImageUrl,
                        this.driverAuditActivity.drivingImage);
            }
        } else if (this.picType == 2)
        {
            this.driverAuditActivity.carPhotoImageUrl = this.photoBean.getContent()
                    .getPicFullUrl();
            this.driverAuditActivity.carPhotoFilePath = this.photoBean.getContent()
                    .getFlowId();
            this.driverAuditActivity.carPhotoUploadPath = this.photoBean.getContent()
                    .getPicUrl();
            if (this.driverAuditActivity.carPhotoImageUrl != null)
            {
                this.driverAuditActivity.imageLoader.displayImage(this.driverAuditActivity.carPhotoImageUrl,
                        this.driverAuditActivity.carPhotoImage);
            }
        }
    }

    @Override
    public void doWork() {
        // The request carries inCode 10004, the current AppState token and an empty content map;
        // the compressed image is sent alongside as the file part.
        Map<String, Object> jsonMap = new HashMap<>();
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("inCode", "10004");
        paramsMap.put("tokenId", AppState.tokenId);
        paramsMap.put("content", jsonMap);
        try {
            this.photoBean = (HttpManager.parseBean(HttpManager.postJsonWithFile(
                    this.driverAuditActivity.getApplicationContext(), paramsMap,
                    BitmapUtil.compressImage(this.photoFile.getAbsolutePath())),
                    PhotoBean.class));
        } catch (Exception e) {
            // Any exception from compressing, posting or parsing is printed and swallowed, so a
            // failure shows up only as a null photoBean.
            e.printStackTrace();
        }
    }
}
