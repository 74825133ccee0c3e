package ctrip.wireless.android.file;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/** The file operations behind FileWriter; open files are kept by handle until closed. */
class FileWriterImpl {
	/**
	 * Handles start at 1, so a Result of 0 never names an open file.
	 */
	private static final AtomicLong nextHandle = new AtomicLong(1);
	private static final Map<Long, OutputStream> openFiles = new ConcurrentHashMap<>();

	/** Writes the whole data into the file at path, replacing it. */
	static Result write(String path, byte[] data) {
		try (OutputStream out = new FileOutputStream(path)) {
			out.write(data);
			return new Result(data.length, null);
		} catch (IOException | RuntimeException e) {
			// String.valueOf turns a null message into "null", so error is never null on failure
			// and isSuccess stays false.
			return new Result(0, String.valueOf(e.getMessage()));
		}
	}

	/** Creates (or empties) the file and opens it; the result is its handle. */
	static Result create(String path) {
		try {
			// A handle is taken even when opening fails, so handles can skip numbers.
			long handle = nextHandle.getAndIncrement();
			openFiles.put(handle, new FileOutputStream(path));
			return new Result(handle, null);
		} catch (IOException | RuntimeException e) {
			return new Result(0, String.valueOf(e.getMessage()));
		}
	}

	/** Appends data from index from to the end of the array to the open file. */
	static Result write(long handle, byte[] data, int from) {
		OutputStream out = openFiles.get(handle);
		if (out == null) {
			return new Result(0, "file not open");
		}
		try {
			// from must lie in 0..data.length; e.g. 10 bytes from index 4 writes 6. Any other from
			// ends in the RuntimeException branch with 0 written.
			int length = data.length - from;
			out.write(data, from, length);
			return new Result(length, null);
		} catch (IOException | RuntimeException e) {
			return new Result(0, String.valueOf(e.getMessage()));
		}
	}

	static Result close(long handle) {
		// The handle is removed before closing, so it is gone even if close fails.
		OutputStream out = openFiles.remove(handle);
		if (out == null) {
			return new Result(0, "file not open");
		}
		try {
			out.close();
			return new Result(0, null);
		} catch (IOException e) {
			return new Result(0, String.valueOf(e.getMessage()));
		}
	}
}
