package com.torlatro.haha.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;

/**
 * @className: PhotoPicker
 * @classDescription: 选图片：拍照或从相册选，按需裁剪，再缩到不超过最大边长后交给 onPicked。
 *                    请求码：901 相册，902 裁剪，903 拍照；页面在 onActivityResult 里转给对应的 onXxxResult。
 */
public abstract class PhotoPicker {

	public static final int REQUEST_PICK = 901;
	public static final int REQUEST_CROP = 902;
	public static final int REQUEST_CAMERA = 903;

	/** 拍照输出的文件（拍照返回后使用） */
	private static File cameraFile;

	private final Activity activity;

	private final Fragment fragment;

	private int maxSize;

	private int cropWidth;

	private int cropHeight;

	private File cropFile;

	public PhotoPicker(Activity activity) {
		this(activity, null);
	}

	public PhotoPicker(Activity activity, Fragment fragment) {
		this.activity = activity;
		this.fragment = fragment;
	}

	/**
	 * 选到的图片
	 */
	public abstract void onPicked(File file);

	/**
	 * 没能取到图片
	 */
	public abstract void onPickFailed();

	/**
	 * 图片最长边不超过 maxSize 像素
	 */
	public void setMaxSize(int maxSize) {
		this.maxSize = maxSize;
	}

	/**
	 * 需要裁剪时的输出尺寸
	 */
	public void setCropSize(int width, int height) {
		this.cropWidth = width;
		this.cropHeight = height;
	}

	/**
	 * 要有存储卡才能拍照和保存图片
	 */
	public boolean canPick() {
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			return true;
		}
		ToastUtil.show(activity, "请插入SD卡");
		return false;
	}

	/**
	 * 让用户选择拍照还是相册
	 */
	public void pick() {
		if (!canPick()) {
			return;
		}
		new AlertDialog.Builder(activity).setItems(new String[] { "拍照", "从相册选择" },
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (which == 0) {
							openCamera();
						} else {
							openAlbum();
						}
					}
				}).show();
	}

	/**
	 * 在图片缓存目录里新建一个文件
	 */
	public static File createImageFile(Activity activity, String name) {
		File dir = new File(CacheDirs.getImageDir(activity));
		if (!dir.exists()) {
			dir.mkdirs();
		}
		cameraFile = new File(dir, name);
		return cameraFile;
	}

	private void openCamera() {
		File file = createImageFile(activity, UUID.randomUUID().toString() + ".jpg");
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
		startForResult(intent, REQUEST_CAMERA);
	}

	private void openAlbum() {
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		startForResult(intent, REQUEST_PICK);
	}

	/**
	 * 相册返回
	 */
	public void onPickResult(Intent data) {
		Uri uri = data == null ? null : data.getData();
		if (uri == null) {
			onPickFailed();
			return;
		}
		if (needCrop()) {
			startCrop(uri);
			return;
		}
		try {
			File file = createImageFile(activity, UUID.randomUUID().toString() + ".jpg");
			InputStream in = activity.getContentResolver().openInputStream(uri);
			FileUtil.copyStreamToFile(in, file);
			deliver(file);
		} catch (IOException e) {
			Logger.logError("PhotoPicker", e.getMessage(), e);
			onPickFailed();
		}
	}

	/**
	 * 拍照返回：照片已写进 createImageFile 建的文件
	 */
	public void onCameraResult() {
		File file = cameraFile;
		if (file == null || !file.exists()) {
			onPickFailed();
			return;
		}
		if (needCrop()) {
			startCrop(Uri.fromFile(file));
		} else {
			deliver(file);
		}
	}

	/**
	 * 裁剪返回
	 */
	public void onCropResult(Intent data) {
		if (cropFile == null || !cropFile.exists()) {
			onPickFailed();
			return;
		}
		deliver(cropFile);
	}

	private boolean needCrop() {
		return cropWidth > 0 && cropHeight > 0;
	}

	private void startCrop(Uri uri) {
		cropFile = createImageFile(activity, UUID.randomUUID().toString() + ".jpg");
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", cropWidth);
		intent.putExtra("aspectY", cropHeight);
		intent.putExtra("outputX", cropWidth);
		intent.putExtra("outputY", cropHeight);
		intent.putExtra("scale", true);
		intent.putExtra("return-data", false);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cropFile));
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		startForResult(intent, REQUEST_CROP);
	}

	/**
	 * 超过最大边长时缩小后再交出
	 */
	private void deliver(File file) {
		if (maxSize > 0) {
			BitmapFactory.Options bounds = new BitmapFactory.Options();
			bounds.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(file.getPath(), bounds);
			int longest = Math.max(bounds.outWidth, bounds.outHeight);
			if (longest <= 0) {
				onPickFailed();
				return;
			}
			if (longest > maxSize) {
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inSampleSize = Math.max(1, longest / maxSize);
				Bitmap sampled = BitmapFactory.decodeFile(file.getPath(), options);
				if (sampled == null) {
					onPickFailed();
					return;
				}
				float scale = (float) maxSize / Math.max(sampled.getWidth(), sampled.getHeight());
				Bitmap scaled = sampled;
				if (scale < 1f) {
					scaled = Bitmap.createScaledBitmap(sampled,
							Math.round(sampled.getWidth() * scale),
							Math.round(sampled.getHeight() * scale), true);
				}
				FileUtil.saveJpeg(scaled, file.getPath(), 90);
			}
		}
		onPicked(file);
	}

	private void startForResult(Intent intent, int requestCode) {
		if (fragment != null) {
			fragment.startActivityForResult(intent, requestCode);
		} else {
			activity.startActivityForResult(intent, requestCode);
		}
	}
}
