package ctrip.wireless.android.file;

/**
 * The outcome of one file operation: its value (a new file's handle, or the number of bytes
 * written; 0 when nothing was done) and, on failure, the error's message.
 */
public class Result {
	public final long result;
	public final String error;

	Result(long result, String error) {
		this.result = result;
		this.error = error;
	}

	public boolean isSuccess() {
		// Only error decides success. A result of 0 can still be a success, as after close.
		return error == null;
	}
}
