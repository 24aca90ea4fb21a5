/*
 * Pins the string helpers the game and its tests rely on, using fixed inputs and expected outputs.
 */
package com.zenlevan.piramideparole.utils;

import static org.junit.Assert.*;

import org.junit.Test;

public class StringUtilTest {

	@Test
	public void theAddedCharacterIsWhatTheLongerWordHasMore() {
		assertEquals("n", StringUtil.getAddedCharacter("cane", "canne"));
		assertEquals("a", StringUtil.getAddedCharacter("lire", "reali"));
		// With an empty shorter word the result is empty, not the first letter of the longer one.
		assertEquals("", StringUtil.getAddedCharacter("", "abc"));
	}

	@Test
	public void eachLetterOfTheParentIsUsedOnce() {
		assertTrue(StringUtil.checkChildString("canne", "cane"));
		// Letters count with their repeats: "aab" holds "aa" but not "aaa", and an extra letter
		// such as the x in "lirex" fails.
		assertTrue(StringUtil.checkChildString("aab", "aa"));
		assertFalse(StringUtil.checkChildString("aab", "aaa"));
		assertFalse(StringUtil.checkChildString("reali", "lirex"));
	}

	@Test
	public void replaceOutOfRangeLeavesTheWord() {
		assertEquals("cbne", StringUtil.replace("cane", 1, 'b'));
		assertEquals("cane", StringUtil.replace("cane", 4, 'b'));
		assertEquals("cane", StringUtil.replace("cane", -1, 'b'));
	}

	@Test
	public void placeholdersAndShuffles() {
		// The shuffle is deterministic: "lire" comes back reversed.
		assertEquals("eril", StringUtil.generateRandomWord("lire"));
		assertEquals("-----", StringUtil.generateUnknownWord("canne"));
		assertTrue(StringUtil.isUnknownLabel("ca-e"));
		assertFalse(StringUtil.isUnknownLabel("cane"));
	}
}
