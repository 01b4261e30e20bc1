package net.selronor.ini;

/** Exception class for problems connected with IniFile class.
 * It may be built with a String argument, or with a Throwable argument.
 */
public class IniFileException extends Exception {
	/** Base constructor, without arguments */
	public IniFileException() { super(); }
	/** String message constructor */
	public IniFileException(String msg) { super(msg); }
	/** Throwable constructor */
	public IniFileException(Throwable t) { super(t); }
}
