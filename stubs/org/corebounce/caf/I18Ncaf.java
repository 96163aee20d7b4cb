// Stand-in for the host's class of the same name: texts that do not come from a plug-in's bundle.
package org.corebounce.caf;

import java.util.Locale;

public final class I18Ncaf {

	private I18Ncaf() {
	}

	/**
	 * @param text a text without translation
	 * @return the text marked as untranslated
	 */
	public static String flagText(String text) {
		return "!" + text + "!";
	}

	/**
	 * @param constant an enum constant
	 * @return its name as a sentence, the same in every locale
	 */
	public static String value(Enum<?> constant) {
		String words = constant.name().replace('_', ' ').trim().toLowerCase(Locale.ROOT);
		return Character.toUpperCase(words.charAt(0)) + words.substring(1);
	}
}
