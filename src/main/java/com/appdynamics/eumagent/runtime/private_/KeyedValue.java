/*
 * Pairs a Long key with a string so entries sort by key alone; a null key or a non-KeyedValue
 * argument makes compareTo throw.
 */
package com.appdynamics.eumagent.runtime.private_;

final class KeyedValue implements Comparable
{
	private final Long key;

	final String value;

	KeyedValue(Long k, String v)
	{
		key = k;
		value = v;
	}

	@Override
	public final int compareTo(Object other)
	{
		KeyedValue otherEntry = (KeyedValue) other;
		return key.compareTo(otherEntry.key);
	}
}
