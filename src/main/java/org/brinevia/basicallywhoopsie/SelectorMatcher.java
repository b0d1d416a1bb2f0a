/*
 * Decides whether a configured exclusion covers a kill selector. Identical trimmed text matches
 * regardless of case. Otherwise both must be bracketed @ selectors whose first type= argument
 * agrees in negation, name and namespace, and whose remaining text is equal once every type= value
 * is masked.
 */
package org.brinevia.basicallywhoopsie;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SelectorMatcher {

	/**
	 * Groups: optional "!", optional namespace with its colon, then the type name.
	 */
	private static final Pattern TYPE_PATTERN = Pattern.compile("type=(!?)([a-z0-9_.-]+:)?([a-z0-9_.-]+)");

	public static boolean matches(String excluded, String actual) {
		String normExcluded = excluded.trim();
		String normActual   = actual.trim();

		if (normExcluded.equalsIgnoreCase(normActual)) return true;
		if (!normExcluded.startsWith("@") || !normActual.startsWith("@")) return false;
		if (!normExcluded.contains("[") || !normActual.contains("[")) return false;

		Matcher exclMatcher   = TYPE_PATTERN.matcher(normExcluded);
		Matcher actualMatcher = TYPE_PATTERN.matcher(normActual);

		// Selectors without a type= argument match only through the exact-text check above.
		if (!exclMatcher.find() || !actualMatcher.find()) return false;

		String exclNegation  = exclMatcher.group(1);
		String exclNamespace = exclMatcher.group(2);
		String exclType      = exclMatcher.group(3);

		String actualNegation  = actualMatcher.group(1);
		String actualNamespace = actualMatcher.group(2);
		String actualType      = actualMatcher.group(3);

		if (!exclNegation.equals(actualNegation)) return false;
		if (!exclType.equalsIgnoreCase(actualType)) return false;

		// An excluded type without namespace is Minecraft's, so "item" matches "minecraft:item"
		// but not "mymod:item"; a namespaced one must match exactly.
		if (exclNamespace != null && !exclNamespace.isEmpty()) {
			if (!exclNamespace.equalsIgnoreCase(actualNamespace)) return false;
		} else if (actualNamespace != null && !actualNamespace.equalsIgnoreCase("minecraft:")) return false;

		// "@e[type=item]" against "@e[type=minecraft:item]" masks both to "@e[type=__TYPE__]" and
		// matches; adding ",limit=1" to one side breaks the match.
		String exclWithoutType   = TYPE_PATTERN.matcher(normExcluded).replaceAll("type=__TYPE__");
		String actualWithoutType = TYPE_PATTERN.matcher(normActual).replaceAll("type=__TYPE__");

		return exclWithoutType.equalsIgnoreCase(actualWithoutType);
	}
}
