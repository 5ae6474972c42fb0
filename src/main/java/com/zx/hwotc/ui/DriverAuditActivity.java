/*
 * Collects three document photos for a driver, one per slot: index 0 vehicle licence, 1 driving
 * licence, 2 plate. Each slot travels through a chain of activity results. Each label opens a
 * bottom dialog whose listeners receive camera code 0–2 and album code 301–303. Camera returns are
 * cropped by CutPicActivity under codes 100–102, and album picks under 201–203. After cropping,
 * the bitmap that CutPicActivity keeps in its static cachedBitmap is saved to a file, recorded in
 * the SparseArrays and sent by PhotoUploadTask. Tapping a slot's image previews the server copy,
 * and the save label submits vehiclePicUrl with vehicleFlowId.
 */
package com.zx.hwotc.ui;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.MediaStore.Images.Media;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zx.hwotc.R;
import com.zx.hwotc.ui.view.SpaceImageDetailActivity;
import com.zx.hwotc.ui.view.SquareCenterImageView;
import com.zx.hwotc.ui.view.dialog.ActionDialog;
import com.zx.hwotc.util.AppUtils;
import com.zx.hwotc.util.BitmapUtil;
import com.zx.hwotc.util.DialogUtil;
import com.zx.hwotc.util.FileUtil;
import com.zx.hwotc.util.LogUtil;
import com.zx.hwotc.util.StringUtil;

import java.io.File;

public class DriverAuditActivity extends BaseActivity {
	private TextView saveText; // 保存信息
	private TextView vehicleText; // 行驶证
	private TextView drivingText; // 驾驶证
	private TextView carPhotoText; // 车牌照
	SquareCenterImageView vehicleImage; // 行驶证图片
	SquareCenterImageView drivingImage; // 驾驶证图片
	SquareCenterImageView carPhotoImage; // 车牌照

	/**
	 * 服务器图片路径
	 */
	String vehicleImageUrl; // 行驶证地址
	String drivingImageUrl; // 驾驶证地址
	String carPhotoImageUrl; // 车牌地址

	/**
	 * A blank value here or in vehiclePicUrl blocks saving. Both are passed to
	 * DriverAuditUploadTask on save.
	 */
	String vehicleFlowId;
	String drivingFilePath;
	String carPhotoFilePath;

	String vehiclePicUrl; // 上传行驶证路径
	String drivingUploadPath; // 上传驾驶证路径
	String carPhotoUploadPath; // 上传车牌路径

	private final String tag = "DriverAuditActivity";

	/**
	 * Keyed by slot index 0–2. It holds the camera target file set by takePhoto, which is later
	 * replaced by the cropped file, or reset to "" once an album image fills that slot.
	 */
	private SparseArray<String> capturePicPaths = new SparseArray<String>();
	/**
	 * Keyed by album code 301–303 (slot index + 301). It holds the cropped album file, reset to ""
	 * once the camera fills that slot.
	 */
	private SparseArray<String> pickPicPaths = new SparseArray<String>();
	/**
	 * Keyed by slot index. Both store methods write "" for the slot just before uploading.
	 */
	private SparseArray<String> pendingPaths = new SparseArray<String>();
	String uploadFlag = "N";
	int requestCodeBase = 10002;

	/**
	 * 初始化资料信息view
	 */
	private void initViews() {
		setHeaderBar(0, this, "头像", null, null);
		saveText = (TextView) findViewById(R.id.driver_audit_save_txt);
		vehicleText = (TextView) findViewById(R.id.driver_audit_vehicle_txt);
		drivingText = (TextView) findViewById(R.id.driver_audit_driving_txt);
		carPhotoText = (TextView) findViewById(R.id.driver_audit_carphotot_txt);
		vehicleImage = (SquareCenterImageView) findViewById(R.id.driver_audit_vehicle_img);
		drivingImage = (SquareCenterImageView) findViewById(R.id.driver_audit_driving_img);
		carPhotoImage = (SquareCenterImageView) findViewById(R.id.driver_audit_carphotot_img);
		// All seven views report to this activity's onClick, which dispatches on view id.
		saveText.setOnClickListener(this);
		vehicleText.setOnClickListener(this);
		drivingText.setOnClickListener(this);
		carPhotoText.setOnClickListener(this);
		vehicleImage.setOnClickListener(this);
		drivingImage.setOnClickListener(this);
		carPhotoImage.setOnClickListener(this);
	}

	/**
	 * 跳转至剪裁界面
	 * 
	 * @param position
	 *            图片索引
	 */
	private void startCrop(int position, int resultcode) {
		String capturePicFilePath = capturePicPaths.get(position);
		LogUtil.logVerbose(tag, "capturePicFilePath:" + capturePicFilePath + ",capturePhoto:" + position
				+ ",capturePicFilePathMap:" + capturePicPaths.size());
		// Cropping starts only if takePhoto recorded a path for this slot and a non-empty file
		// exists there. File.length() returns 0 for a missing file, so a capture that wrote
		// nothing starts no crop.
		if (capturePicFilePath != null && new File(capturePicFilePath).length() != 0) {
			Intent intent = new Intent(this, CutPicActivity.class);
			intent.putExtra("picturePath", capturePicFilePath);
			intent.putExtra("capture", true);
			// The crop returns under resultcode (100–102), which onActivityResult maps back to the
			// slot.
			startActivityForResult(intent, resultcode);
		}
	}

	/**
	 * 存选择的图片存放路径，清除拍照的图片存放路径，然后上传
	 * 
	 * @param capturePhoto
	 * @param pickPhoto
	 * @param pickPath
	 */
	private void storePickedPath(int capturePhoto, int pickPhoto, String pickPath) {
		// Example: an album image cropped for slot 1 arrives with pickPhoto 302. Its path goes to
		// pickPicPaths[302], capturePicPaths[1] becomes "", and the file uploads under request
		// code 1.
		pickPicPaths.put(pickPhoto, pickPath);
		String capturePicFilePath = capturePicPaths.get(capturePhoto);
		capturePicPaths.put(capturePhoto, "");
		pendingPaths.put(capturePhoto, "");
		File file = new File(pickPicPaths.get(pickPhoto));
		uploadFile(file, capturePhoto);
	}

	/**
	 * 选择相册图片处理
	 * 
	 * @param data
	 * @param resultcode
	 */
	private void handlePickResult(Intent data, int resultcode) {
		// A null Intent or a null URI returns without any message.
		if (data != null) {
			Uri uri = data.getData();
			if (uri != null) {
				ContentResolver cr = getContentResolver();
				// Resolves the picked content URI to a file path through the MediaStore DATA
				// column.
				String[] proj = { Media.DATA };
				Cursor cursor = cr.query(uri, proj, null, null, null);
				if (cursor != null) {
					int columnIndex = cursor.getColumnIndex(proj[0]);
					// A missing column or an empty cursor yields null, which falls through to the
					// toast asking the user to take a photo instead.
					String fileSrc = (columnIndex >= 0 && cursor.moveToFirst()) ? cursor.getString(columnIndex) : null;
					cursor.close();
					if (fileSrc != null) {
						Intent intent = new Intent(this, CutPicActivity.class);
						intent.putExtra("picturePath", fileSrc);
						intent.putExtra("capture", false);
						// Unlike startCrop, this passes capture=false. The crop comes back under
						// 201–203.
						startActivityForResult(intent, resultcode);
					} else {
						AppUtils.showToast("请使用拍照功能上传图片", this);
					}
				} else {
					AppUtils.showToast("请使用拍照功能上传图片", this);
				}
			}
		}
	}

	/**
	 * dialog button事件绑定
	 * 
	 * @param dialog
	 *            对话框对象
	 * @param pickRequestCode
	 *            选择图片code
	 * @param captureRequestCode
	 *            拍照code
	 */
	private void bindDialogListeners(ActionDialog dialog, final int captureRequestCode, final int pickRequestCode) {
		// The dialog's layout must contain selectcCancel, capturePicTV and selectPicTV.
		// findViewById returns null for a missing id, and the setOnClickListener call would then
		// throw.
		View view = dialog.getContentView();
		TextView cancelButton = (TextView) view.findViewById(R.id.selectcCancel);
		TextView capturePicButton = (TextView) view.findViewById(R.id.capturePicTV);
		TextView selectButton = (TextView) view.findViewById(R.id.selectPicTV);
		cancelButton.setOnClickListener(new DismissClickListener(this, dialog));
		capturePicButton.setOnClickListener(new CapturePhotoClickListener(this, captureRequestCode, dialog));
		selectButton.setOnClickListener(new DriverAuditClickListener(this, pickRequestCode, dialog));
	}

	/**
	 * 图片上传
	 * 
	 * @param file
	 * @param requestCode
	 */
	private void uploadFile(File file, int requestCode) {
		// Each stored image starts one PhotoUploadTask, which gets this activity as both activity
		// and context, the slot index 0–2 and the file.
		new PhotoUploadTask(this, this, requestCode, file).startTask();
	}

	/**
	 * 图片保存
	 * 
	 * @param picUrl
	 * @param pic
	 */
	private void uploadImage(String picUrl, String pic) {
		// The task takes pic before picUrl, so the save click hands it vehicleFlowId first and
		// then vehiclePicUrl.
		new DriverAuditUploadTask(this, this, pic, picUrl).startTask();
	}

	/**
	 * 相机拍照
	 * 
	 * @param capturePhotoIndex
	 */
	void takePhoto(int capturePhotoIndex) {
		Intent intent = new Intent();
		intent.setAction("android.media.action.IMAGE_CAPTURE");
		intent.addCategory("android.intent.category.DEFAULT");
		String path = FileUtil.getIconDirectory();
		// Each capture gets a fresh file named by the current millisecond time under the icon
		// directory, so a new shot does not reuse an earlier file name.
		String filePath = path + System.currentTimeMillis() + ".jpg";
		// The path is recorded before launching, so startCrop can find the file when the camera
		// returns under the same code.
		capturePicPaths.put(capturePhotoIndex, filePath);
		LogUtil.logDebug(tag, "cp:filepath:" + filePath + ",capturePicFilePathMap:" + capturePicPaths.size());
		// EXTRA_OUTPUT makes the camera write the full image to this file rather than return a
		// thumbnail in the result Intent.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(filePath)));
		// The slot index doubles as the request code, so onActivityResult cases 0–2 are camera
		// returns.
		startActivityForResult(intent, capturePhotoIndex);
	}

	/**
	 * 存拍照剪裁后的图片路径，并清空相片选择路径，然后上传至服务器
	 * 
	 * @param captureRequestCode
	 * @param pickRequestCode
	 * @param path
	 */
	private void storeCroppedPath(int captureRequestCode, int pickRequestCode, String path) {
		// Mirrors storePickedPath: the cropped camera image replaces the slot's capture path and
		// the album path for the same slot is cleared, so only the latest source is kept.
		capturePicPaths.put(captureRequestCode, path);
		String pickPicFilePath = pickPicPaths.get(pickRequestCode);
		pickPicPaths.put(pickRequestCode, "");
		pendingPaths.put(captureRequestCode, "");
		File file = new File(capturePicPaths.get(captureRequestCode));
		uploadFile(file, captureRequestCode);
	}

	/**
	 * 打开相册
	 * 
	 * @param takePhotoIndex
	 */
	public void pickImage(final int takePhotoIndex) {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_PICK);
		intent.setType("image/*");
		// The request code is the album code 301–303, which onActivityResult routes to
		// handlePickResult.
		startActivityForResult(intent, takePhotoIndex);
	}

	/**
	 * 显示拍照对话框
	 * 
	 * @param requestCodeForCamera
	 * @param requestCodeForPick
	 * @param newfileName
	 * @param layoutResourceId
	 */
	public void showPhotoDialog(int requestCodeForCamera, int requestCodeForPick, String newfileName,
			int layoutResourceId) {
		// Opens the bottom dialog with the given layout, then wires its buttons to the camera and
		// album codes.
		ActionDialog dialog = DialogUtil.showBottomDialog(this, layoutResourceId, 240);
		bindDialogListeners(dialog, requestCodeForCamera, requestCodeForPick);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Dispatch table: 0–2 camera done, go to crop. 100–102 camera crop done. 201–203 album
		// crop done. 301–303 album pick, go to crop. The slot is the code minus its range base;
		// for example 102 gives slot 2, paired with album code 303.
		switch (requestCode) {
		case 0:
			int capturePhotoIndex = 0;
			startCrop(capturePhotoIndex, 100);
			break;
		case 1:
			startCrop(1, 101);
			break;
		case 2:
			startCrop(2, 102);
			break;
		case 100:
			// The cropped image is taken from CutPicActivity's static cachedBitmap, not from data,
			// so a null bitmap does nothing. If saving fails the exception is only printed and the
			// slot's paths stay unchanged.
			if (CutPicActivity.cachedBitmap != null) {
				try {
					int capturePhoto = 0;
					int pickPhoto = 301;
					File file = BitmapUtil.saveBitmap(CutPicActivity.cachedBitmap, String.valueOf(System
							.currentTimeMillis()), 100);
					String pickPath = file.getAbsolutePath();
					storeCroppedPath(capturePhoto, pickPhoto, pickPath);
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
			break;
		case 101:
			if (CutPicActivity.cachedBitmap != null) {
				try {
					int capturePhoto = 1;
					int pickPhoto = 302;
					File file = BitmapUtil.saveBitmap(CutPicActivity.cachedBitmap, String.valueOf(System
							.currentTimeMillis()), 100);
					String pickPath = file.getAbsolutePath();
					storeCroppedPath(capturePhoto, pickPhoto, pickPath);
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
			break;
		case 102:
			if (CutPicActivity.cachedBitmap != null) {
				try {
					int capturePhoto = 2;
					int pickPhoto = 303;
					File file = BitmapUtil.saveBitmap(CutPicActivity.cachedBitmap, String.valueOf(System
							.currentTimeMillis()), 100);
					String pickPath = file.getAbsolutePath();
					storeCroppedPath(capturePhoto, pickPhoto, pickPath);
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
			break;
		// Album crops go through storePickedPath, which clears the slot's camera path instead of
		// its album path.
		case 201:
			if (CutPicActivity.cachedBitmap != null) {
				try {
					int capturePhoto = 0;
					int pickRequestCodeA = 301;
					File file = BitmapUtil.saveBitmap(CutPicActivity.cachedBitmap, String.valueOf(System
							.currentTimeMillis()), 100);
					String path = file.getAbsolutePath();
					storePickedPath(capturePhoto, pickRequestCodeA, path);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		case 202:
			if (CutPicActivity.cachedBitmap != null) {
				try {
					int capturePhoto = 1;
					int pickRequestCodeA = 302;
					File file = BitmapUtil.saveBitmap(CutPicActivity.cachedBitmap, String.valueOf(System
							.currentTimeMillis()), 100);
					String path = file.getAbsolutePath();
					storePickedPath(capturePhoto, pickRequestCodeA, path);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		case 203:
			if (CutPicActivity.cachedBitmap != null) {
				try {
					int capturePhoto = 2;
					int pickRequestCodeA = 303;
					File file = BitmapUtil.saveBitmap(CutPicActivity.cachedBitmap, String.valueOf(System
							.currentTimeMillis()), 100);
					String path = file.getAbsolutePath();
					storePickedPath(capturePhoto, pickRequestCodeA, path);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		case 301:
			handlePickResult(data, 201);
			break;
		case 302:
			handlePickResult(data, 202);
			break;
		case 303:
			handlePickResult(data, 203);
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_left_ll:
		case R.id.btn_left:
			finish();
			break;
		case R.id.driver_audit_vehicle_txt: // 行驶证
			// Slot 0 uses camera code 0 and album code 301. The other labels follow as 1/302 and
			// 2/303.
			showPhotoDialog(0, 301, "", R.layout.dialog_upload_photo);
			break;
		case R.id.driver_audit_vehicle_img:
			// A preview opens only for a server image, meaning a URL starting with "http:" that is
			// already displayed in the view. The viewer gets the "_big" variant of the URL plus
			// the thumbnail's screen position and size.
			if (vehicleImageUrl != null && vehicleImageUrl.startsWith("http:") && vehicleImage.getDrawable() != null) {
				String imageUrl = StringUtil.insertSuffix("_big", vehicleImageUrl);
				Intent intent = new Intent(this, SpaceImageDetailActivity.class);
				intent.putExtra("pictureUrl", imageUrl);
				int[] location = new int[2];
				vehicleImage.getLocationOnScreen(location);
				intent.putExtra("locationX", location[0]);
				intent.putExtra("locationY", location[1]);
				intent.putExtra("width", vehicleImage.getWidth());
				intent.putExtra("height", vehicleImage.getHeight());
				startActivity(intent);
				// Zero enter and exit animations replace the default activity transition.
				overridePendingTransition(0, 0);
			}
			break;
		case R.id.driver_audit_driving_txt: // 驾驶证
			showPhotoDialog(1, 302, "", R.layout.dialog_upload_photo);
			break;
		case R.id.driver_audit_driving_img:
			if (drivingImageUrl != null && drivingImageUrl.startsWith("http:") && drivingImage.getDrawable() != null) {
				String imageUrl = StringUtil.insertSuffix("_big", drivingImageUrl);
				Intent intent = new Intent(this, SpaceImageDetailActivity.class);
				intent.putExtra("pictureUrl", imageUrl);
				int[] location = new int[2];
				drivingImage.getLocationOnScreen(location);
				intent.putExtra("locationX", location[0]);
				intent.putExtra("locationY", location[1]);
				intent.putExtra("width", drivingImage.getWidth());
				intent.putExtra("height", drivingImage.getHeight());
				startActivity(intent);
				overridePendingTransition(0, 0);
			}
			break;
		case R.id.driver_audit_carphotot_txt: // 车牌照
			showPhotoDialog(2, 303, "", R.layout.dialog_upload_photo);
			break;
		case R.id.driver_audit_carphotot_img:
			if (carPhotoImageUrl != null && carPhotoImageUrl.startsWith("http:") && carPhotoImage.getDrawable() != null) {
				String imageUrl = StringUtil.insertSuffix("_big", carPhotoImageUrl);
				Intent intent = new Intent(this, SpaceImageDetailActivity.class);
				intent.putExtra("pictureUrl", imageUrl);
				int[] location = new int[2];
				carPhotoImage.getLocationOnScreen(location);
				intent.putExtra("locationX", location[0]);
				intent.putExtra("locationY", location[1]);
				intent.putExtra("width", carPhotoImage.getWidth());
				intent.putExtra("height", carPhotoImage.getHeight());
				startActivity(intent);
				overridePendingTransition(0, 0);
			}
			break;
		case R.id.driver_audit_save_txt: // 保存信息
			// Only the vehicle licence fields are checked and submitted by this button.
			if (StringUtil.isBlank(vehiclePicUrl) || StringUtil.isBlank(vehicleFlowId)) {
				Toast.makeText(getApplicationContext(), "图片有损伤", Toast.LENGTH_SHORT).show();
			} else {
				uploadImage(vehiclePicUrl, vehicleFlowId);
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_driver_audit);
		// initViews must follow setContentView, because findViewById needs the inflated layout.
		initViews();
	}
}
