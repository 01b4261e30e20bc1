/*
 * Parses test.ini, sets four values in the DEFAULT section and two in a video section, then writes
 * every section back to that file.
 */
package net.selronor.ini;

import java.io.File;

/** App class for quick testing. */
public class App {
	public static void main(String[] args) throws Exception {
		// The file is parsed here, so test.ini must already exist or an IniFileException is
		// thrown.
		IniFile ini = new IniFile(new File("test.ini"));
		
		ini.setValue("a_bool", IniValue.make(true));
		ini.setValue("a_long", IniValue.make(1234L));
		ini.setValue("a_dble", IniValue.make(1.2345));
		ini.setValue("a_strn", IniValue.make("Hello"));
		
		ini.setValue("video", "resolution", IniValue.make("800x600"));
		ini.setValue("video", "bpp", IniValue.make(32));
		
		// Fails with IniFileException if the file was not writable when opened.
		ini.save();
	}
}
