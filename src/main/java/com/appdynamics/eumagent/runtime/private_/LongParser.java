package com.appdynamics.eumagent.runtime.private_;

public abstract class LongParser
{
	// Returns null for unparsable or negative input
	static Long parseNonNegativeLong(String s)
	{
		// Null input also throws NumberFormatException, so it returns null too.
		try
		{
			Long n = Long.valueOf(s);

			// Zero is accepted.
			if ( n >= 0L ) return n;
		}
		catch ( NumberFormatException x ) { }

		return null;
	}
}
