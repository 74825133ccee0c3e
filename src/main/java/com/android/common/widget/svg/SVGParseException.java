package com.android.common.widget.svg;

/**
 * Unchecked, so SVG loading callers need not declare it; a parse failure will propagate unless
 * caught.
 */
public class SVGParseException extends RuntimeException {


	/**
	 * Construct a new {@code SVGParseException} with a message.
	 */
	public SVGParseException(String msg) {
		super(msg);
	}

	/** Construct a new {@code SVGParseException} and wrap other error. */
	public SVGParseException(String msg, Throwable wrappedError) {
		super(msg,  wrappedError);
	}

	/** Construct a new {@code SVGParseException} and wrap other error. */
	public SVGParseException(Throwable wrappedError) {
		super(wrappedError);
	}

	/**
	 * Fixed serial id keeps serialized instances compatible across builds.
	 */
	private static final long serialVersionUID = -2638302473531496926L;

}
