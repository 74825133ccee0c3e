/*
 * Saves one Serializable object to a file with Java object serialization and reads it back.
 * serialize reports success as a boolean. deSerialize returns the object or null, and deletes the
 * file when its stored class no longer matches the current one. Each method first offers its call
 * to PatchProxy; otherwise its body runs between AppMethodBeat calls, with the closing call in
 * finally.
 */
package ctrip.android.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 对象序列化工具类
 */
public class SerializeUtil {

	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * Creates or truncates the file at path and writes the whole object graph. Any failure,
	 * including a field that cannot be serialized, is printed and returns false. Errors from close
	 * are ignored.
	 */
	public static boolean serialize(Serializable object, String path) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{object, path}, null, changeQuickRedirect, true, 27725, new Class[]{Serializable.class, String.class});
		if (result.isSupported) {
			return (Boolean) result.result;
		}
		AppMethodBeat.i(10801);
		ObjectOutput objectOutput = null;
		try {
			objectOutput = new ObjectOutputStream(new FileOutputStream(path));
			objectOutput.writeObject(object);
			objectOutput.flush();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			if (objectOutput != null) {
				try {
					objectOutput.close();
				} catch (IOException e) {
				}
			}
			AppMethodBeat.o(10801);
		}
	}

	public static Serializable deSerialize(String path) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 27726, new Class[]{String.class});
		if (result.isSupported) {
			return (Serializable) result.result;
		}
		AppMethodBeat.i(10802);
		ObjectInput objectInput = null;
		try {
			objectInput = new ObjectInputStream(new FileInputStream(path));
			// The caller casts the result to the expected type. A missing file lands in the catch
			// and yields null.
			return (Serializable) objectInput.readObject();
		} catch (Exception e) {
			e.printStackTrace();
			// 类版本不兼容时删除旧文件
			if(e instanceof InvalidClassException){
				// After the delete, later calls fail with a missing file and return null instead
				// of hitting the same class mismatch again.
				new File(path).delete();
			}
		} finally {
			if (objectInput != null) {
				try {
					objectInput.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			AppMethodBeat.o(10802);
		}
		return null;
	}

}
