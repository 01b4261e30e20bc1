/*
 * Tests how IniValue turns text into typed values, and how values built in code through make and
 * the list constructor turn back into text. Each getter returns null when the text does not fit
 * its type. A value written in braces is a list, and its numeric getters give the element count.
 */
package net.selronor.ini;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class IniValueTest {
	
	@Test
	void parsesTypedValuesFromText() {
		assertTrue(new IniValue("true").getBoolean());
		// Only the text "true" reads as true; "1" reads as false.
		assertFalse(new IniValue("1").getBoolean());
		assertEquals(42L, new IniValue("42").getLong());
		IniValue dec = new IniValue("1.5");
		assertNull(dec.getLong());
		assertEquals(1.5, dec.getDouble());
		IniValue word = new IniValue("abc");
		assertEquals("abc", word.getString());
		assertNull(word.getDouble());
		assertFalse(word.isList());
		
		IniValue list = new IniValue("{1, 2, abc}");
		assertTrue(list.isList());
		// Three elements give 3 for getLong and 3.0 for getDouble, whatever the elements hold.
		assertEquals(3L, list.getLong());
		assertEquals(3.0, list.getDouble());
		assertEquals(2L, list.getList().get(1).getLong());
		assertEquals("abc", list.getList().get(2).getString());
		
		IniValue empty = new IniValue("{}");
		assertTrue(empty.isList());
		assertTrue(empty.getList().isEmpty());
		// An empty list gives a count of 0, not null.
		assertEquals(0L, empty.getLong());
	}
	
	@Test
	void makesValuesFromCode() {
		assertEquals("true", IniValue.make(true).getString());
		assertEquals(1L, IniValue.make(true).getLong());
		assertEquals("-7", IniValue.make(-7L).getString());
		assertEquals("32", IniValue.make(32).getString());
		// getLong on 2.5 gives 3, while getString keeps "2.5".
		assertEquals(3L, IniValue.make(2.5).getLong());
		assertEquals("2.5", IniValue.make(2.5).getString());
		assertEquals("Hello", IniValue.make("Hello").getString());
		
		List<IniValue> items = Arrays.asList(IniValue.make(1), IniValue.make("b"));
		IniValue list = new IniValue(items);
		// List text joins the items with commas and no spaces inside braces, and getLong gives the
		// count, 2.
		assertEquals("{1,b}", list.getString());
		assertEquals(2L, list.getLong());
		assertEquals("{}", new IniValue(new ArrayList<IniValue>()).getString());
	}
}
