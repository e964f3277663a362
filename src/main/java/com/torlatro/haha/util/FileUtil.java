package com.torlatro.haha.util;

import android.graphics.Bitmap;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * @className: FileUtil
 * @classDescription: 文件复制、删除与图片保存
 */
public class FileUtil {

	/**
	 * 把流的内容写进文件（没有的目录会被创建），完成后关闭流
	 */
	public static void copyStreamToFile(InputStream in, File target) throws IOException {
		File parent = target.getParentFile();
		if (parent != null && !parent.exists()) {
			parent.mkdirs();
		}
		OutputStream out = new BufferedOutputStream(new FileOutputStream(target));
		try {
			byte[] buffer = new byte[8 * 1024];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
		} finally {
			out.close();
			in.close();
		}
	}

	public static void deleteFile(String path) {
		if (path != null) {
			File file = new File(path);
			if (file.isFile()) {
				file.delete();
			}
		}
	}

	/**
	 * 删除文件或整个目录
	 */
	public static void deletePath(String path) {
		if (path != null) {
			deleteRecursively(new File(path));
		}
	}

	private static void deleteRecursively(File file) {
		if (file.isDirectory()) {
			File[] children = file.listFiles();
			if (children != null) {
				for (File child : children) {
					deleteRecursively(child);
				}
			}
		}
		file.delete();
	}

	/**
	 * 把图片按 JPEG 质量 quality 保存到 path
	 */
	public static void saveJpeg(Bitmap bitmap, String path, int quality) {
		File file = new File(path);
		File parent = file.getParentFile();
		if (parent != null && !parent.exists()) {
			parent.mkdirs();
		}
		OutputStream out = null;
		try {
			out = new BufferedOutputStream(new FileOutputStream(file));
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
			out.flush();
		} catch (IOException e) {
			Logger.logError("FileUtil", "保存图片失败:" + path, e);
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					Logger.logError("FileUtil", e.getMessage(), e);
				}
			}
		}
	}
}
