/*
 * Appends debug-only log entries, each a millisecond timestamp, a tag and an optional stack trace,
 * to one text file per calendar day in a configurable directory. Callers set the directory
 * statically, get the lazily created singleton, then call log. Both getInstance and log are
 * synchronized, so writes through the shared instance do not interleave.
 */
package org.jivesoftware.smackx.debugger.android;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.io.StringWriter;
import java.io.Writer;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.jivesoftware.smack.SmackConfiguration;

public class Logger {
	private static String logDirectory;
	private static Logger instance;
	
	private Logger(){
		
	}
	

	public synchronized static Logger getInstance() {
		if (instance == null) {
			instance = new Logger();
		}
		return instance;
	}

	/**
	 * Print stack trace of throwable to String
	 * 
	 * @return stack trace
	 */
	private String stackTraceToString(Throwable e) {
		Writer result = new StringWriter();
		PrintWriter printWriter = new PrintWriter(result);
		e.printStackTrace(printWriter);
		String stackTrace = result.toString();
		return stackTrace;
	}

	public static void setLogDirectory(String LogDirectory) {
		logDirectory = LogDirectory;
	}

	public synchronized void log(String tag, Throwable e) {
		// Nothing is written unless Smack's global DEBUG flag is set.
		if(!SmackConfiguration.DEBUG){
			return;
		}
		//logs
		File logDir = new File(logDirectory);
		// If the directory is missing and cannot be created, the entry is dropped silently.
		if (!logDir.exists() && !logDir.mkdirs()) {
			return;
		}
		String pattern2 = "yyyy-MM-dd HH:mm:ss.SSS";
		String dataPattern = "yyyy-MM-dd" ;
		DateFormat df2 = new SimpleDateFormat(pattern2);
		DateFormat dtf = new SimpleDateFormat(dataPattern);
		// The yyyy-MM-dd day stamp names the file, so entries move to a new file once the local
		// date changes.
		String now = dtf.format(new Date());
		String str = df2.format(new Date(System.currentTimeMillis())) + " "
				+ tag;
		String fileName = "ChatSDk-" + now + ".txt";
		File file = new File(logDir, fileName);
		RandomAccessFile mm = null;
		FileOutputStream o = null;

		// Existence decides the path: append through RandomAccessFile, or create the file with
		// FileOutputStream.
		boolean alreadyCreated = file.exists();

		try {
			if (alreadyCreated) {
				mm = new RandomAccessFile(file, "rw");
				// Seeking to the current length puts the entry after existing content instead of
				// overwriting from the start.
				mm.seek(file.length());
				mm.write(str.getBytes());
				if (e != null) {
					mm.write(stackTraceToString(e).getBytes());
				}
				mm.write("\n".getBytes());
			} else {
				o = new FileOutputStream(file);
				o.write(str.getBytes());
				if (e != null) {
					o.write(stackTraceToString(e).getBytes());
				}
				o.flush();
			}
		} catch (IOException ex) {
			// I/O failures are printed and swallowed, so log never throws them to its caller.
			ex.printStackTrace();
		} finally {
			try {
				if (mm != null) {
					mm.close();
				}
				if (o != null) {
					o.close();
				}
			} catch (IOException ex) {

			}
		}
	}
}
