/*
 * Tests reading, saving and read-only handling of IniFile. Each test writes its text into one file
 * in a fresh temporary directory, loads it with IniFile and checks the result. Saved changes are
 * checked by loading the file again from disk.
 */
package net.selronor.ini;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class IniFileTest {
	
	/**
	 * JUnit creates a new directory for each test, so tests never see each other's t.ini.
	 */
	@TempDir
	File dir;
	
	private File write(String text) throws Exception {
		File f = new File(this.dir, "t.ini");
		Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
		return f;
	}
	
	@Test
	void readsSectionsAndKeys() throws Exception {
		// The text mixes a key before any header, a comment, a line with no equals sign,
		// tab-separated key and value, and a key containing a digit. The later checks find only
		// three sections and two keys in video, so the comment and the line with no equals sign
		// add no entries.
		File f = this.write(
				"top = 1\n; a comment\nno equal sign\n[video]\nbpp\t=\t32\nplayer2 = on\n[sound]\nvolume=7\n");
		IniFile ini = new IniFile(f);
		// No handle on the file is left open once it is read; Linux lists open handles in /proc/self/fd.
		File[] handles = new File("/proc/self/fd").listFiles();
		// Where /proc does not exist, listFiles returns null and the loop checks nothing.
		for (File h : handles == null ? new File[0] : handles) {
			assertNotEquals(f.getCanonicalPath(), h.getCanonicalPath());
		}
		
		String[] sections = ini.getSections();
		// The test sorts the names before comparing them, so the order getSections returns is not
		// part of what is tested.
		Arrays.sort(sections);
		assertArrayEquals(new String[] {"DEFAULT", "sound", "video"}, sections);
		assertEquals("1", ini.getValue("DEFAULT", "top").getString());
		assertEquals(32L, ini.getValue("video", "bpp").getLong());
		assertEquals("on", ini.getValue("video", "player2").getString());
		assertEquals(2, ini.getSection("video").size());
		assertEquals(7L, ini.getSection("sound").get("volume").getLong());
		// A missing key and a missing section both give null rather than throwing.
		assertNull(ini.getValue("video", "volume"));
		assertNull(ini.getValue("missing", "bpp"));
	}
	
	@Test
	void savesChangedValues() throws Exception {
		File f = this.write("kept = yes\n");
		IniFile ini = new IniFile(f);
		// setValue without a section stores into "DEFAULT", as the read-back of neg shows.
		ini.setValue("neg", IniValue.make(-5));
		ini.setValue("video", "resolution", IniValue.make("800x600"));
		ini.save();
		
		IniFile again = new IniFile(f);
		assertEquals("yes", again.getValue("DEFAULT", "kept").getString());
		assertEquals(-5L, again.getValue("DEFAULT", "neg").getLong());
		assertEquals("800x600", again.getValue("video", "resolution").getString());
	}
	
	@Test
	void readonlyFileIsNotSavedAndMissingFileThrows() throws Exception {
		File f = this.write("a = 1\n");
		IniFile ini = new IniFile(f, true);
		assertTrue(ini.isReadonly());
		ini.setValue("b", IniValue.make(2));
		assertThrows(IniFileException.class, ini::save);
		// The file still holds exactly its original bytes after the refused save.
		assertEquals("a = 1\n", new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
		
		assertThrows(IniFileException.class, () -> new IniFile(new File(this.dir, "none.ini")));
	}
}
