/*
 * Checks that App.main, run in the working directory, adds its values to an existing test.ini and
 * keeps what was already there. The test writes the starting file, runs main, then reads the file
 * back through IniFile and checks each key. Keys written before any section header are read back
 * under the "DEFAULT" section.
 */
package net.selronor.ini;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class AppTest {
	
	private final File f = new File("test.ini");
	
	@AfterEach
	void deleteFile() {
		// Deleting the file after each test keeps a later run from starting with values an earlier
		// run wrote.
		this.f.delete();
	}
	
	@Test
	void mainAddsItsValuesToTestIni() throws Exception {
		// The starting text holds only kept and video.fps, so every other key checked below must
		// have been written by main.
		Files.write(this.f.toPath(), "kept = 5\n[video]\nfps = 60\n".getBytes(StandardCharsets.UTF_8));
		App.main(new String[0]);
		
		IniFile ini = new IniFile(this.f);
		// kept is not among the keys main adds, so finding it again shows main kept the existing
		// entries.
		assertEquals(5L, ini.getValue("DEFAULT", "kept").getLong());
		assertTrue(ini.getValue("DEFAULT", "a_bool").getBoolean());
		assertEquals(1234L, ini.getValue("DEFAULT", "a_long").getLong());
		assertEquals(1.2345, ini.getValue("DEFAULT", "a_dble").getDouble());
		assertEquals("Hello", ini.getValue("DEFAULT", "a_strn").getString());
		assertEquals(60L, ini.getValue("video", "fps").getLong());
		assertEquals("800x600", ini.getValue("video", "resolution").getString());
		assertEquals(32L, ini.getValue("video", "bpp").getLong());
	}
}
