/*
 * Lets the user change the avatar and name, and opens the driver audit screen. The avatar passes
 * through a chain of request codes: the camera returns under 0, the crop screen under 100 (camera)
 * or 201 (gallery), and the gallery pick under 301. onActivityResult links these steps, writes the
 * bitmap CutPicActivity leaves behind to a file and calls uploadPhoto; saveProfile is the entry
 * other classes use to end that step by dismissing the progress dialog and starting
 * UploadUserPicTask. capturePicPaths, selectPicPaths and pendingPicPaths track which source last
 * supplied the picture. Name edits and audit results come back through their own request/result
 * code pairs and are also kept in static fields.
 */
package com.zx.hwotc.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.baidu.mobstat.StatService;
import com.zx.hwotc.R;
import com.zx.hwotc.ui.view.dialog.ActionDialog;
import com.zx.hwotc.util.AppUtils;
import com.zx.hwotc.util.BitmapUtil;
import com.zx.hwotc.util.DialogUtil;
import com.zx.hwotc.util.FileUtil;
import com.zx.hwotc.util.LogUtil;
import com.zx.hwotc.util.StringUtil;

import java.io.File;

public class PersonalInformationActivity extends BaseActivity {
    private LinearLayout personalInfoLayout;
    private LinearLayout nameLayout;
    private LinearLayout phoneLayout;
    private ProgressDialog uploadDialog;// 上传头像对话框
    private TextView nameText;
    private TextView phoneText;
    /**
     * Static, so the last edited name or avatar URL can still be read after this screen closes;
     * both are set even when the returned value is blank.
     */
    public static String modifiedName = "";
    public static String modifiedPhoto = "";
    ImageView photoView;
    String picFullUrl;
    String picUrl;
    String flowId;
    private String tag = "PersonalInformationActivity";
    private String nameType = "1";
    private String phoneType = "2";
    /**
     * This request/result pair is used for the driver audit screen, not for cropping; cropping
     * uses 100 and 201.
     */
    private int requestCropCode = 10001;
    private int resultCropCode = 10002;
    /**
     * The name editor is started with 20000 and must answer with 20001 for its result to be
     * applied.
     */
    private int requestNameCode = 20000;
    private int resultNameCode = 20001;
    private int photoResultCode = 10002;
    /**
     * Camera output path per capture slot; slot 0 is also written to the instance state so the
     * path survives recreation while the camera app is in front.
     */
    private SparseArray<String> capturePicPaths = new SparseArray<String>();
    /**
     * Gallery path per gallery code; it is blanked whenever a camera picture arrives, just as
     * capturePicPaths is blanked for a gallery picture.
     */
    private SparseArray<String> selectPicPaths = new SparseArray<String>();
    private SparseArray<String> pendingPicPaths = new SparseArray<String>();
    String uploadFlag = "N";

    private void initViews() {
        // Rounded avatar options that show the default head image while loading or for an empty
        // URI; they must be built before any displayImage call below uses them.
        roundedOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.default_img_head).showImageForEmptyUri(R.drawable.default_img_head).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
                .displayer(new RoundedBitmapDisplayer(130)).build();
        personalInfoLayout = (LinearLayout) findViewById(R.id.ll_personal_infor);
        nameLayout = (LinearLayout) findViewById(R.id.ll_name);
        phoneLayout = (LinearLayout) findViewById(R.id.ll_phone);
        nameText = (TextView) findViewById(R.id.text_name);
        phoneText = (TextView) findViewById(R.id.text_phone);
        photoView = (ImageView) findViewById(R.id.image_person_photo);

        personalInfoLayout.setOnClickListener(this);
        nameLayout.setOnClickListener(this);
        phoneLayout.setOnClickListener(this);
        findViewById(R.id.ll_driver_audit).setOnClickListener(this);

        // The starting avatar, name and phone come from the launching intent; without extras the
        // views keep their layout defaults.
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            imageLoader.displayImage(bundle.getString("imageurl"), photoView, roundedOptions);
            nameText.setText(bundle.getString("name"));
            phoneText.setText(bundle.getString("phone"));
        }
    }

    private void startCropCapture(int position, int requestCode) {
        // This is the path captureFromCamera stored for the slot, or the one onCreate restored
        // after recreation.
        String picturePath = capturePicPaths.get(position);
        LogUtil.logVerbose(tag, "capturePicFilePath:" + picturePath + ",capturePhoto:" + position + ",capturePicFilePathMap:"
                + capturePicPaths.size());
        // length() is also 0 for a missing file, so no crop starts if the camera never wrote to
        // this path.
        File capturePicFile = new File(picturePath);
        // 拍照文件为空时不进行裁剪
        if (capturePicFile.length() != 0) {
            Intent intent = new Intent(this, CutPicActivity.class);
            intent.putExtra("picturePath", picturePath);
            intent.putExtra("capture", true);
            startActivityForResult(intent, requestCode);
        }
    }

    /**
     * 处理拍照的结果
     */
    private void handleCapturedPicture(int capturePhoto, int selectPhoto, String picturePath) {
        // Stores the camera picture for the slot and blanks the gallery and pending entries, so
        // the slot holds only one source at a time.
        capturePicPaths.put(capturePhoto, picturePath);
        String selectPicturePath = selectPicPaths.get(selectPhoto);
        selectPicPaths.put(selectPhoto, "");
        pendingPicPaths.put(capturePhoto, "");
        // 上传照片到服务器
        File pictureFile = new File(picturePath);
        uploadPhoto(pictureFile, capturePhoto);
    }

    /**
     * 处理选择图片的结果
     */
    private void handleGalleryResult(Intent data, int requestCode) {
        if (data != null) {
            Uri uri = data.getData();
            // 解析图片URI对应的文件路径
            if (uri != null) {
                // Asks the content resolver for the file path column of the picked image; if the
                // column is absent or the cursor is empty, the user is told to use the camera
                // instead.
                String[] proj = {MediaStore.Images.Media.DATA};
                Cursor cursor = this.getContentResolver().query(uri, proj, null, null, null);
                if (cursor != null) {
                    int column_index = cursor.getColumnIndex(proj[0]);
                    String picturePath = column_index >= 0 && cursor.moveToFirst() ? cursor.getString(column_index) : null;
                    cursor.close();
                    if (picturePath == null) {
                        AppUtils.showToast("请使用拍照功能上传图片", this);
                        return;
                    }
                    Intent intent = new Intent(this, CutPicActivity.class);
                    intent.putExtra("picturePath", picturePath);
                    intent.putExtra("capture", false);
                    // The request code comes from the caller, which is 201 from onActivityResult,
                    // so the crop comes back under the gallery branch.
                    startActivityForResult(intent, requestCode);
                } else {
                    AppUtils.showToast("请使用拍照功能上传图片", this);
                }
            }
        }
    }

    // 供其他类调用私有的拍照方法
    static void takePhoto(PersonalInformationActivity activity, int selectPhoto) {
        // The code goes straight to the camera intent as its request code, so it must be capture
        // slot 0 for onActivityResult to start cropping.
        activity.captureFromCamera(selectPhoto);
    }

    // 供其他类调用私有的资料更新方法
    static void saveProfile(PersonalInformationActivity activity, String imagePath, String uploadUrl) {
        activity.updateProfile(imagePath, uploadUrl);
    }

    private void showPhotoDialog(ActionDialog dialog, int capturePhoto, int selectPhoto) {
        View dialogView = dialog.getContentView();
        TextView selectCancel = (TextView) dialogView.findViewById(R.id.selectcCancel);
        TextView capturePicTV = (TextView) dialogView.findViewById(R.id.capturePicTV);
        TextView selectPicTV = (TextView) dialogView.findViewById(R.id.selectPicTV);
        // Cancel only dismisses the dialog; the capture item's listener is given the capture slot
        // and the select item's listener the gallery code.
        selectCancel.setOnClickListener(new DismissDialogListener2(this, dialog));
        capturePicTV.setOnClickListener(new DismissAfterItemClickListener(this, capturePhoto, dialog));
        selectPicTV.setOnClickListener(new SelectItemDismissListener(this, selectPhoto, dialog));
    }

    private void uploadPhoto(File photoFile, int type) {
        // The progress dialog can be cancelled by the user; that does not stop UploadPhotoTask.
        uploadDialog = ProgressDialog.show(this, null, "正在上传中，请稍候...");
        uploadDialog.setCancelable(true);
        new UploadPhotoTask(this, this, type, photoFile).startTask();
    }

    private void updateProfile(String imagePath, String uploadUrl) {
        // uploadDialog is only assigned in uploadPhoto, so this must follow an uploadPhoto call.
        uploadDialog.dismiss();
        new UploadUserPicTask(this, this, uploadUrl, imagePath).startTask();
    }

    private void captureFromCamera(int selectPhoto) {
        Intent intent = new Intent();
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        String iconDirectory = FileUtil.getIconDirectory();
        // The file name is the current time in milliseconds plus ".jpg" inside the icon directory,
        // so captures in different milliseconds get different files.
        String filepath = iconDirectory + System.currentTimeMillis() + ".jpg";
        // The path is stored before the camera starts because the camera result carries no path;
        // startCropCapture looks it up again by slot.
        capturePicPaths.put(selectPhoto, filepath);
        File file = new File(filepath);
        LogUtil.logDebug(tag, "cp:filepath:" + filepath + ",capturePicFilePathMap:" + capturePicPaths.size());
        // EXTRA_OUTPUT makes the camera app write the full image to this file.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        startActivityForResult(intent, selectPhoto);
    }

    /**
     * 处理选择图片的结果
     */
    private void handleSelectedPicture(int capturePhoto, int selectPhoto, String picturePath) {
        // Counterpart of handleCapturedPicture: stores the gallery path and blanks the camera and
        // pending entries for the slot before uploading.
        selectPicPaths.put(selectPhoto, picturePath);
        String capturePicturePath = capturePicPaths.get(capturePhoto);
        capturePicPaths.put(capturePhoto, "");
        pendingPicPaths.put(capturePhoto, "");
        // 上传照片到服务器
        File pictureFile = new File(picturePath);
        uploadPhoto(pictureFile, capturePhoto);
    }

    /**
     * 从相册获取图片
     */
    public void pickImage(int selectPhoto) {
        Intent intent = new Intent();
        // Picks any image type; the result returns under the given code, which is 301 on this
        // screen.
        intent.setAction(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, selectPhoto);
    }

    /**
     * 弹出照片操作对话框
     */
    public void selectPhoto(int capturePhoto, int selectPhoto, String cameraTip, int height) {
        // The fourth argument, a layout resource when called from onClick, is passed on to
        // showBottomDialog together with 240.
        ActionDialog dialog = DialogUtil.showBottomDialog(this, height, 240);
        showPhotoDialog(dialog, capturePhoto, selectPhoto);
    }

    @Override
    protected void onActivityResult(int arg0, int arg1, Intent arg2) {
        super.onActivityResult(arg0, arg1, arg2);
        LogUtil.logVerbose(tag, "arg0:" + arg0);
        // Name result: handled only for the 20000/20001 pair; the static copy is updated before
        // the blank check.
        if (arg0 == requestNameCode && arg1 == resultNameCode) {
            String result = arg2.getStringExtra("result");

            modifiedName = result;
            if (!StringUtil.isBlank(result)) {
                nameText.setText(result);
            }
        }
        // Driver audit reply via 10001/10002: its "result" extra is stored statically and, if not
        // blank, shown as the avatar.
        if (arg0 == requestCropCode && arg1 == resultCropCode) {
            String result = arg2.getStringExtra("result");
            Log.e(tag, result);
            modifiedPhoto = result;
            if (!StringUtil.isBlank(result)) {
                imageLoader.displayImage(result, photoView, roundedOptions);
            }
        }

        // The photo chain continues only on RESULT_OK, so a cancelled camera, crop or pick ends it
        // without a message.
        if (arg1 == Activity.RESULT_OK) {
            switch (arg0) {
                case 0:
                    // The camera finished for slot 0: crop that file and expect the crop result
                    // under 100.
                    startCropCapture(0, 100);
                    break;
                case 100: {
                    // CutPicActivity leaves the cropped image in a static bitmap, which is written
                    // to a file named with the current millis before upload.
                    if (CutPicActivity.cachedBitmap != null) {
                        try {
                            File outputFile = BitmapUtil.saveBitmap(CutPicActivity.cachedBitmap, String.valueOf(System.currentTimeMillis()), 100);

                            handleCapturedPicture(0, 301, outputFile.getAbsolutePath());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                    break;
                // Cropped gallery image: same save step, then treated as a gallery picture for
                // slot 0.
                case 201: {
                    if (CutPicActivity.cachedBitmap != null) {
                        try {
                            File outputFile = BitmapUtil.saveBitmap(CutPicActivity.cachedBitmap, String.valueOf(System.currentTimeMillis()), 100);

                            handleSelectedPicture(0, 301, outputFile.getAbsolutePath());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                    break;
                // Gallery pick returned: resolve its file path and crop it under 201.
                case 301:
                    handleGalleryResult(arg2, 201);
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
            case R.id.btn_left_ll:
                finish();
                break;
            case R.id.ll_personal_infor:
                StatService.onEvent(this, "PersonalInforHead", "上传头像", 1);
                // Opens the photo dialog with capture slot 0 and gallery code 301, the codes
                // onActivityResult switches on.
                selectPhoto(0, 301, "", R.layout.dialog_upload_photo);
                break;

            case R.id.ll_name:
                StatService.onEvent(this, "PersonalName", "修改姓名", 1);
                String name = nameText.getText().toString().trim();
                // The editor gets the trimmed current name and type "1", and answers under
                // requestNameCode.
                Intent nameIntent = new Intent(this, ModifyInformationActivity.class);
                nameIntent.putExtra("name", name);
                nameIntent.putExtra("type", nameType);
                startActivityForResult(nameIntent, requestNameCode);
                break;
            case R.id.ll_driver_audit:
                // The audit screen is started with 10001, so its reply is handled by the crop-code
                // branch of onActivityResult.
                startActivityForResult(new Intent(this, DriverAuditActivity.class), requestCropCode);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_information);
        setHeaderBar(0, this, getString(R.string.personal_information), null, null);
        initViews();
        // Restores the slot 0 camera path after recreation so the camera result can still find its
        // file.
        if (savedInstanceState != null && savedInstanceState.getString("capturePath") != null) {
            capturePicPaths.put(0, savedInstanceState.getString("capturePath"));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only slot 0 is saved, the only capture slot this screen uses.
        outState.putString("capturePath", capturePicPaths.get(0));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A non-blank pendingType from the name editor is shown as the name each time this screen
        // resumes.
        if (!StringUtil.isBlank(ModifyInformationActivity.pendingType)) {
            nameText.setText(ModifyInformationActivity.pendingType);
        }
    }
}
