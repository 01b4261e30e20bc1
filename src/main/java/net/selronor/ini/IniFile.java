package net.selronor.ini;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.regex.Pattern;

/**
 * Represents an INI file with support for complex values.
 */
public class IniFile {
	
	private File f;
	private HashMap<String, HashMap<String, IniValue>> sections;
	private boolean is_readonly;
	
	/** Create an IniFile class from a file object. The file gets parsed
	 * immediately.
	 * 
	 * @param f	File to be used as data source
	 * @throws IniFileException If the file cannot be read
	 */
	public IniFile(File f) throws IniFileException {
		this.f = f;
		this.sections = new HashMap<String, HashMap<String, IniValue>>();
		
		// The read-only flag comes from File.canWrite after parsing, so a file that can be read
		// but not written still loads.
		this.parseFile();
		if (f.canWrite()) {
			this.is_readonly = false;
		} else {
			this.is_readonly = true;
		}
	}
	
	/** Create an IniFile class from a file object. The file gets parsed
	 * immediately.
	 * 
	 * @param f			File to be used as data source
	 * @param readonly	Whether the file should be dealt read only or not
	 * @throws IniFileException If the file cannot be read
	 */
	public IniFile(File f, boolean readonly) throws IniFileException {
		this(f);
		// An explicit flag replaces the canWrite result, whichever way it went.
		this.is_readonly = readonly;
	}
	
	private void parseFile() throws IniFileException {
		BufferedReader in;
		String line;
		
		try { in = new BufferedReader(new FileReader(this.f));
		} catch (FileNotFoundException e) { throw new IniFileException(e); }
		
		// Keys that appear before any section header go here, the same section that setValue(key,
		// val) uses.
		String current_section = "DEFAULT";
		Pattern section = Pattern.compile("^\\[[a-zA-Z0-9_]*\\]$");
		Pattern key_val = Pattern.compile("^[a-zA-Z0-9_]*=[\\ \\{\\}\\,\\.\\-a-zA-Z0-9_]*$");
		
		try {
			line = in.readLine();
			while (line != null) {
				// Tabs are removed everywhere, including inside values.
				line = line.replace("\t", "").trim();
				
				// Drop spaces until the value starts, keep the ones inside the value
				String line_orig = line;
				line = "";
				boolean found_equal = false;
				boolean found_key = false;
				// Spaces are dropped until the first non-space after '='. For example, "a = b c"
				// becomes "a=b c".
				for(char c : line_orig.toCharArray()) {
					if(c=='=') { found_equal = true; }
					if(c!=' '&&found_equal) { found_key = true; }
					if(c==' '&&!found_key) { continue; }
					
					line += c;
				}
					
				// Section names allow only letters, digits and underscore, and "[]" yields the
				// empty name.
				if(section.matcher(line).matches()) {
					current_section = line.substring(1, line.length()-1);
				} else if (key_val.matcher(line).matches()) {
					String[] k_v = line.split("=", 2);
					// A section is only created when its first key arrives, so headers with no
					// keys never show up in getSections.
					HashMap<String, IniValue> s = this.sections.get(current_section);
					if (s == null) {
						s = new HashMap<String, IniValue>();
						this.sections.put(current_section, s);
					}
					// A repeated key in the same section keeps the last value read.
					s.put(k_v[0].trim(), new IniValue(k_v[1].trim()));
				}
				
				line = in.readLine();
			}
		} catch (IOException e) { throw new IniFileException(e); }
		finally { try { in.close(); } catch (IOException e) {} }
	}
	
	/**
	 * The order follows the HashMap, not the file.
	 */
	public String[] getSections() {
		Object[] objs = this.sections.keySet().toArray();
		String[] keys = new String[objs.length];
		
		for (int i = 0; i < objs.length; i++) {
			keys[i] = (String) objs[i];
		}
		
		return keys;
	}
	
	public HashMap<String, IniValue> getSection(String section_name) {
		return this.sections.get(section_name);
	}
	
	/**
	 * Returns null when either the section or the key is absent.
	 */
	public IniValue getValue(String section_name, String key) {
		HashMap<String, IniValue> v;
		v = this.sections.get(section_name);
		try {
			return v.get(key);
		} catch (NullPointerException e) {
			return null;
		}
	}
	
	/** Saves the current content to the file the class was constructed from.
	 * 
	 * @throws	IniFileException May be thrown when an IO error occurs, or the file
	 * 					is read-only
	 */
	public void save() throws IniFileException {
		if (this.is_readonly) { throw new IniFileException("File is read-only"); }
		BufferedWriter out;
		
		// FileWriter truncates the file, so skipped lines and the original ordering are lost;
		// sections and keys are written in HashMap order.
		try { out = new BufferedWriter(new FileWriter(this.f)); }
		catch (Exception e) { throw new IniFileException(e); }
		
		try {
			for (String section : this.sections.keySet()) {
				out.write("[" + section + "]\n");
				for (String key : this.sections.get(section).keySet()) {
					// The tabs around '=' are stripped again when the file is parsed.
					out.write(
							key + "\t=\t" +
							this.sections.get(section).get(key).getString() + 
														"\n"
					);
				}
			}
			out.close();
		} catch (IOException e) { throw new IniFileException(e); }
		finally { try { out.close(); } catch (IOException e) {} }
	}
	
	/**
	 * Creates the section if needed and replaces any existing value for the key.
	 */
	public void setValue(String section, String key, IniValue val) {
		if(!this.sections.containsKey(section)) {
			this.sections.put(section, new HashMap<String, IniValue>());
		}
		
		this.sections.get(section).put(key, val);
	}
	
	public void setValue(String key, IniValue val) {
		this.setValue("DEFAULT", key, val);
	}
	
	/** Shows if the file is read only.
	 * 
	 * @return	True if the file is read only, false if it can be written.
	 */
	public boolean isReadonly() {
		return this.is_readonly;
	}
}
