package net.selronor.ini;

import java.util.ArrayList;
import java.util.List;

/**
 * Represents a value in an INI file. This may be a bool,
 * a number, a string or a list of values.
 */
public class IniValue {
	
	private final String value;
	private final boolean b;
	private final Long l;
	private final Double d;
	private final List<IniValue> v_list;
	private final boolean is_list;
	
	public IniValue(String s) {
		Long l_parsed;
		Double d_parsed;
		
		// A value counts as a list only when it both starts with '{' and ends with '}'.
		if (s.length() >= 2) {
			if (s.charAt(0) == '{' && s.charAt(s.length()-1) == '}') {
				this.value = s;
				this.is_list = true;
				this.b = false;
				
				// Splits on every comma, so nested braces are not respected. Elements are trimmed,
				// and "{}" gives the empty list.
				String inner = s.substring(1, s.length()-1).trim();
				String[] t = inner.isEmpty() ? new String[0] : inner.split(",");
				
				List<IniValue> tmp_list = new ArrayList<IniValue>(t.length);
				for (String i : t) { tmp_list.add(new IniValue(i.trim())); }
				
				// Like the List constructor, a parsed list reports its size for long and double.
				this.l = (long) tmp_list.size();
				this.d = (double) tmp_list.size();
				this.v_list = tmp_list;
				
				return;
			}
		}
		
		// Either parse may fail independently. "1.5" gives l null and d 1.5, and "abc" leaves both
		// null.
		try { l_parsed = Long.parseLong(s);
		} catch (Exception e) { l_parsed = null; }
		try { d_parsed = Double.parseDouble(s);
		} catch (Exception e) { d_parsed = null; }
		
		this.value = s;
		// True only for "true", ignoring case. Anything else, including "1", gives false.
		this.b = Boolean.parseBoolean(s);
		this.l = l_parsed;
		this.d = d_parsed;
		
		this.is_list = false;
		this.v_list = null;
	}
	public IniValue(double d) {
		this.d = d;
		this.b = (d == 0.0)?false:true;
		this.is_list = false;
		// Rounds half up, so 2.5 gives 3.
		this.l = Math.round(d);
		this.v_list = null;
		
		this.value = Double.toString(d);
	}
	public IniValue(boolean b) {
		this.d = (b)?1.0:0.0;
		this.b = b;
		this.is_list = false;
		this.l = (b)?1L:0L;
		this.v_list = null;
		
		this.value = Boolean.toString(b);
	}
	public IniValue(long l) {
		this.d = (double) l;
		this.b = (l == 0)?false:true;
		this.is_list = false;
		this.l = l;
		this.v_list = null;
		
		this.value = Long.toString(l);
	}
	public IniValue(List<IniValue> l) {
		this.d = (double) l.size();
		this.b = false;
		this.is_list = true;
		this.l = (long) l.size();
		this.v_list = l;
		
		String tmp_str = "{";
		for (IniValue v : l) {
			// Elements are written by their string form, so parsing the result splits it on the
			// same commas.
			tmp_str = tmp_str + v.toString() + ",";
		}
		
		// Drop the trailing comma, if there is one
		if (!l.isEmpty()) {
			tmp_str = tmp_str.substring(0, tmp_str.length()-1);
		}
		this.value = tmp_str.concat("}");
	}
	
	public List<IniValue> getList() { return this.v_list; }
	public boolean isList() { return this.is_list; }
	
	public String getString() { return this.value; }
	public boolean getBoolean() { return this.b; }
	public Long getLong() { return this.l; }
	public Double getDouble() { return this.d; }
	
	public static IniValue make(String s) { return new IniValue(s); }
	public static IniValue make(long l) { return new IniValue(l); }
	/**
	 * The int is widened, so stored and written values are identical to make(long).
	 */
	public static IniValue make(int i) { return new IniValue((long) i); }
	public static IniValue make(double d) { return new IniValue(d); }
	public static IniValue make(float f) { return new IniValue((double) f); }
	public static IniValue make(boolean b) { return new IniValue(b); }
	
	@Override
	public String toString() { return this.value; }
}
