/*
 * Static helpers for word placeholders: dash masks, reversal, and character-by-character removal
 * and containment checks, where checkChildString uses replace to mark consumed characters.
 */
package com.zenlevan.piramideparole.utils;

public class StringUtil {

	public static boolean isUnknownLabel(String str) {
		// Check if String contains '-', if it does it's just a word placeholder
		if (str.indexOf('-') >= 0)
			return true;
		return false;
	}

	public static String generateUnknownWord(String word) {
		// Builds one dash per character, so "cat" gives "---" and an empty word gives "".
		String word_unknown = "";
		for (int i = 0; i < word.length(); i++) {
			word_unknown += "-";
		}
		return word_unknown;
	}

	public static String generateRandomWord(String word) {
		return (new StringBuilder(word)).reverse().toString();
	}

	public static String getAddedCharacter(String shuffleString,
			String originalString) {

		StringBuilder builder = new StringBuilder();

		String tmp = originalString;

		for (int i = 0; i < shuffleString.length(); i++) {

			// Drops the first occurrence of each shuffle character from the running remainder,
			// e.g. shuffle "ab" against "abc" leaves "c".
			builder.append(tmp.replaceFirst(
					String.valueOf(shuffleString.charAt(i)), ""));

			tmp = builder.toString();

			builder.delete(0, builder.length());
		}

		// An empty shuffle string yields "" instead of the whole original.
		return shuffleString.length() > 0 ? tmp : "";

	}

	public static String replace(String str, int index, char replace) {
		// An out-of-range index returns the input unchanged rather than throwing.
		if (index < 0 || index >= str.length()) {
			return str;
		}
		char[] chars = str.toCharArray();
		chars[index] = replace;
		return String.valueOf(chars);

	}

	public static boolean checkChildString(String parent, String child) {
		for (int i = 0; i < child.length(); i++) {
			char c = child.charAt(i);
			int found = parent.indexOf(c);
			if (found >= 0)
				parent = replace(parent, found, ' ');
			else
				return false;
		}
		return true;
	}

}
