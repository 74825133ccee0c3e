package ctrip.wireless.android.file;

/**
 * Writes to a file.
 *
 */
public class FileWriter {

	/**
	 * Zero until create() runs; close() and write() pass it to the native side as is.
	 */
	private long handle;


	/**
	 * Writes data into a file.
	 *
	 * @param path The file path.
	 * @param data The data to be written.
	 * @return The result of the operation.
	 */
	public static Result writeFile(String path, byte[] data) {

		return FileWriterImpl.write(path, data);
	}

	/**
	 * Closes a file.
	 *
	 * @return The result of the operation.
	 */
	public Result close() {

		return FileWriterImpl.close(handle);
	}

	/**
	 * Creates a file.
	 *
	 * @param path The file path.
	 * @return The result of the operation.
	 */
	public Result create(String path) {

		Result result = FileWriterImpl.create(path);
		// The handle is taken from result.result whether or not creation succeeded, so a failed
		// create still overwrites any earlier handle.
		this.handle   = result.result;

		return result;
	}

	/**
	 * Writes data into a file.
	 *
	 * @param data The data to be written.
	 * @param from Passed through to the native writer.
	 * @return The result of the operation.
	 */
	public Result write(byte[] data, int from) {

		return FileWriterImpl.write(handle, data, from);
	}
}
