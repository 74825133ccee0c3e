/*
 * Provides static helpers that locate the hybrid work directories, check and create paths, read
 * text from assets or disk, copy assets, files and folder trees, and delete trees recursively.
 * Every method first passes its arguments to PatchProxy.proxy with changeQuickRedirect and its own
 * number, and returns the proxy's result instead of running its body when isSupported is true.
 * Most failures are printed or logged through Hybridv3LogUtils and turned into false, null or an
 * empty string; copyFile(File, File) instead rethrows them as IOException. copyFolder walks a tree
 * and hands each file to copyFile(String, String), which prepares the destination with getFile and
 * then calls the channel-based copyFile(File, File).
 */
package ctrip.android.view.hybrid3.util;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.pkg.util.PackageUtil;
import ctrip.foundation.util.FileUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.channels.FileChannel;

public class FileUtils {
	/**
	 * Passed to every PatchProxy.proxy call in this class; the number passed beside it differs for
	 * each method, so one redirect can tell the methods apart.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * Tag sent to Hybridv3LogUtils with each message logged from this class.
	 */
	private static final String tag = "CtripHybrid3-FileUtils";


	/**
	 * 获取Hybrid工作目录
	 * 
	 * @return
	 */
	public static String getHybridWorkPath() {
		PatchProxyResult result = PatchProxy.proxy(new Object[] {}, null, changeQuickRedirect, true, 29547, new Class[] {}, String.class);
		if (result.isSupported) {
			return (String) result.result;
		}
		return PackageUtil.getHybridWebappAbsolutePath();
	}

	/**
	 * get external hybrid base path
	 * 
	 * @return
	 */
	public static String getExternalHybridWorkPath() {
		PatchProxyResult result = PatchProxy.proxy(new Object[] {}, null, changeQuickRedirect, true, 29548, new Class[] {}, String.class);
		if (result.isSupported) {
			return (String) result.result;
		}
		// Appends a CTRIP folder to the external directory, so "/sdcard" becomes "/sdcard/CTRIP"
		// where File.separator is "/".
		return FileUtil.getExternalDirPath() + File.separator + "CTRIP";
	}

	/**
	 * check file exist
	 * 
	 * @param path
	 * @return
	 */
	public static boolean isFileExist(String path) {
		PatchProxyResult result = PatchProxy.proxy(new Object[] { path }, null, changeQuickRedirect, true, 29549, new Class[] { String.class }, boolean.class);
		if (result.isSupported) {
			return (boolean) result.result;
		}
		// A null path makes new File throw NullPointerException, and the catch turns that into
		// false, as it does for any other failure.
		try {
			File file = new File(path);
			return file.exists();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	public static boolean createDir(String path) {
		PatchProxyResult result = PatchProxy.proxy(new Object[] { path }, null, changeQuickRedirect, true, 29550, new Class[] { String.class }, boolean.class);
		if (result.isSupported) {
			return (boolean) result.result;
		}
		try {
			File folder = new File(path);
			// mkdirs also creates missing parents, but its boolean is not checked, so true only
			// means no exception was thrown.
			if (!folder.isDirectory()) {
				folder.mkdirs();
			}
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	public static String readFromAssetsFile(Context context, String fileName) {
		PatchProxyResult result = PatchProxy.proxy(new Object[] { context, fileName }, null, changeQuickRedirect, true, 29551, new Class[] { Context.class, String.class }, String.class);
		if (result.isSupported) {
			return (String) result.result;
		}
		// Null or empty names return an empty string without touching the asset manager.
		if (fileName == null || fileName.length() < 1) {
			Hybridv3LogUtils.log(tag, "filename is null.");
			return "";
		}
		InputStreamReader inputStreamReader = null;
		BufferedReader reader = null;
		StringBuilder builder = new StringBuilder();
		try {
			// Reads the asset as UTF-8, line by line, and ends every line with CRLF, so "a\nb"
			// comes back as "a\r\nb\r\n"; a last line with no newline still gets one.
			InputStream is = context.getResources().getAssets().open(fileName);
			inputStreamReader = new InputStreamReader(is, "utf-8");
			reader = new BufferedReader(inputStreamReader);
			String line = "";
			while ((line = reader.readLine()) != null) {
				builder.append(line);
				builder.append("\r\n");
			}

		} catch (IOException e) {
			e.printStackTrace();
			Hybridv3LogUtils.log(tag, e.getMessage(), e);
		} finally {
			if (inputStreamReader != null) {
				try {
					inputStreamReader.close();
				} catch (Exception ie) {
					ie.printStackTrace();
				}
			}
			if (reader != null) {
				try {
					reader.close();
				} catch (Exception ie) {
					ie.printStackTrace();
				}
			}
		}
		return builder.toString();
	}

	public static String readFile(String filename) {
		PatchProxyResult result = PatchProxy.proxy(new Object[] { filename }, null, changeQuickRedirect, true, 29553, new Class[] { String.class }, String.class);
		if (result.isSupported) {
			return (String) result.result;
		}
		StringBuilder builder = new StringBuilder();
		// A null or empty name and a missing file both give an empty string, the same result as an
		// empty file.
		if (filename == null || filename.length() < 1) {
			Hybridv3LogUtils.log(tag, "filename is null.");
			return builder.toString();
		}

		File file = new File(filename);
		if (!file.exists()) {
			Hybridv3LogUtils.log(tag, "file is not exist, filename is:" + filename);
			return builder.toString();
		}

		FileReader reader = null;
		BufferedReader bufferedReader = null;
		try {
			// FileReader uses the platform default charset, and each line gets a single "\n", so
			// "a\r\nb" reads back as "a\nb\n".
			reader = new FileReader(file);
			bufferedReader = new BufferedReader(reader);
			String line = "";
			while ((line = bufferedReader.readLine()) != null) {
				builder.append(line + "\n");
			}
		} catch (Exception e) {
			Hybridv3LogUtils.log(tag, "FileUtils.readFile exception, filePath is:" + filename);
			e.printStackTrace();
		} finally {
			if (bufferedReader != null) {
				try {
					bufferedReader.close();
				} catch (Exception ie) {
					ie.printStackTrace();
				}
			}
			if (reader != null) {
				try {
					reader.close();
				} catch (Exception ie) {
					ie.printStackTrace();
				}
			}
		}
		return builder.toString();
	}

	public static InputStream readFileToInputStream(String filePath) {
		PatchProxyResult result = PatchProxy.proxy(new Object[] { filePath }, null, changeQuickRedirect, true, 29552, new Class[] { String.class }, InputStream.class);
		if (result.isSupported) {
			return (InputStream) result.result;
		}
		// Returns null for an empty path, a missing file, or a failure to open the file.
		if (filePath == null || filePath.length() < 1) {
			Hybridv3LogUtils.log(tag, "filePath is null.");
			return null;
		}

		File file = new File(filePath);
		if (!file.exists()) {
			Hybridv3LogUtils.log(tag, "file is not exist, filePath is:" + filePath);
			return null;
		}

		// The caller owns the returned stream and must close it; this method keeps no reference to
		// it.
		try {
			InputStream inputStream = new FileInputStream(filePath);
			return inputStream;
		} catch (Exception e) {
			e.printStackTrace();
			Hybridv3LogUtils.log(tag, "FileUtils.readFileToInputStream exception, filePath is:" + filePath);
		}
		return null;
	}

	public static boolean copyAssetFile(Context context, String originalPath, String newPath) {
		PatchProxyResult result = PatchProxy.proxy(new Object[] { context, originalPath, newPath }, null, changeQuickRedirect, true, 29554, new Class[] { Context.class, String.class, String.class }, boolean.class);
		if (result.isSupported) {
			return (boolean) result.result;
		}
		// Empty paths return false before any stream is opened.
		if (TextUtils.isEmpty(originalPath) || TextUtils.isEmpty(newPath)) {
			return false;
		}
		boolean flag = false;
		FileOutputStream fos = null;
		try {
			// On success copyFileByStream closes both streams, and the finally block then closes
			// fos again, which FileOutputStream permits.
			InputStream is = context.getAssets().open(originalPath);
			fos = new FileOutputStream(newPath);
			flag = copyFileByStream(is, fos);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (null != fos) {
				try {
					fos.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return flag;
	}

	/**
	 * 文件拷贝
	 * 
	 * @param is
	 * @param fos
	 * @return
	 */
	public static boolean copyFileByStream(InputStream is, FileOutputStream fos) {
		PatchProxyResult result = PatchProxy.proxy(new Object[] { is, fos }, null, changeQuickRedirect, true, 29555, new Class[] { InputStream.class, FileOutputStream.class }, boolean.class);
		if (result.isSupported) {
			return (boolean) result.result;
		}
		try {
			// Copies in 10240-byte chunks and writes only the count read each time, so a
			// 25000-byte source is written as 10240, 10240 and 4520 bytes.
			byte[] buffer = new byte[10240];
			int right = -1;
			while ((right = is.read(buffer)) != -1) {
				fos.write(buffer, 0, right);
			}
			// Both streams are closed only after a complete copy; after an IOException the method
			// returns false and leaves closing to the caller.
			is.close();
			fos.flush();
			fos.close();
			return true;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 复制整个文件夹
	 * 
	 * @param startPath 原文件路径
	 * @param endPath 复制后路径
	 * @throws IOException
	 */
	public static void copyFolder(String startPath, String endPath) throws IOException {
		if (PatchProxy.proxy(new Object[] { startPath, endPath }, null, changeQuickRedirect, true, 29557, new Class[] { String.class, String.class }, void.class).isSupported) {
			return;
		}
		File originalFile = new File(startPath);
		File newFile = new File(endPath);
		// A missing source is logged and the copy is skipped without error, while a missing
		// destination directory is created with mkdirs.
		if (!originalFile.exists()) {
			Hybridv3LogUtils.log(tag, startPath + "is not exist, so break copy.");
			return;
		}
		// 如果文件夹不存在， 则递归建立文件夹
		if (!newFile.exists()) {
			newFile.mkdirs();
		}
		// 递归复制
		File[] fileList = originalFile.listFiles();
		// Each child's destination is its absolute path with startPath replaced by endPath, so
		// "/data/a/f.js" copied from "/data/a" to "/data/b" goes to "/data/b/f.js". Subdirectories
		// recurse, and the boolean from copyFile is not checked.
		for (File currentFile : fileList) {
			if (currentFile.isDirectory()) {
				copyFolder(currentFile.getAbsolutePath(), currentFile.getAbsolutePath().replace(startPath, endPath));
			} else {
				copyFile(currentFile.getAbsolutePath(), currentFile.getAbsolutePath().replace(startPath, endPath));
			}
		}
	}

	/**
	 * 复制文件
	 * 
	 * @param startPath
	 * @param endPath
	 * @return
	 */
	public static boolean copyFile(String startPath, String endPath) {
		PatchProxyResult result = PatchProxy.proxy(new Object[] { startPath, endPath }, null, changeQuickRedirect, true, 29558, new Class[] { String.class, String.class }, boolean.class);
		if (result.isSupported) {
			return (boolean) result.result;
		}
		File originalFile = new File(startPath);
		// A missing source is logged and yields false, and nothing is created at endPath.
		if (originalFile.exists()) {
			try {
				// getFile creates the destination and its parent directories first, and returns
				// null on failure. Errors inside the File overload are logged and rethrown, so true
				// here means the copy ran without an error.
				File destFile = FileUtils.getFile(endPath);
				if (destFile == null) {
					return false;
				}
				copyFile(originalFile, destFile);
				return true;
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else {
			Hybridv3LogUtils.log(tag, "source file not exists, path is:" + startPath);
		}
		return false;
	}

	public static void copyFile(File srcFile, File destFile) throws IOException {
		if (PatchProxy.proxy(new Object[] { srcFile, destFile }, null, changeQuickRedirect, true, 29559, new Class[] { File.class, File.class }, void.class).isSupported) {
			return;
		}
		// createNewFile is skipped when the destination exists. The FileOutputStream below
		// truncates it anyway, so an older, longer file is fully replaced.
		if (!destFile.exists()) {
			destFile.createNewFile();
		}
		FileChannel source = null;
		FileChannel destination = null;
		FileOutputStream fos = null;
		try {
			source = (new FileInputStream(srcFile)).getChannel();
			fos = new FileOutputStream(destFile);
			destination = fos.getChannel();
			// transferFrom copies source.size() bytes starting at position 0 of the destination.
			// Any exception is logged and rethrown wrapped in IOException, and the finally block
			// closes both channels and the output stream.
			destination.transferFrom(source, 0, source.size());
		} catch (Exception e) {
			Hybridv3LogUtils.log(tag, "copyFile exception..." + e.getMessage());
			throw new IOException(e);
		} finally {
			if (source != null) {
				source.close();
			}
			if (destination != null) {
				destination.close();
			}
			if (fos != null) {
				fos.close();
			}
		}
	}

	public static File getFile(String filePath) {
		PatchProxyResult result = PatchProxy.proxy(new Object[] { filePath }, null, changeQuickRedirect, true, 29556, new Class[] { String.class }, File.class);
		if (result.isSupported) {
			return (File) result.result;
		}
		try {
			// Creates missing parent directories, then an empty file if none exists, and returns
			// the File; an existing file is returned untouched. A path with no parent makes
			// getParentFile return null, and the resulting exception, like any other, yields null.
			File file = new File(filePath);
			if (!file.getParentFile().exists()) {
				file.getParentFile().mkdirs();
			}
			if (!file.exists()) {
				file.createNewFile();
			}
			return file;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static void deleteFolderAndFile(File file) {
		if (PatchProxy.proxy(new Object[] { file }, null, changeQuickRedirect, true, 29560, new Class[] { File.class }, void.class).isSupported) {
			return;
		}
		// Files are deleted directly. Directories are emptied depth-first before their own delete,
		// because File.delete cannot remove a non-empty directory. A path that is neither a file
		// nor a directory, such as a missing one, is left alone, and failed deletes are not
		// reported.
		if (file.isFile()) {
			file.delete();
		} else if (file.isDirectory()) {
			File[] list = file.listFiles();
			if (list == null || list.length == 0) {
				file.delete();
			} else {
				for (File subFile : list) {
					deleteFolderAndFile(subFile);
				}
				file.delete();
			}
		}
	}

}
