package com.miremex.ui;

/**
 * Holds a text kept in encoded form. Nothing here decodes it: toString gives the encoded longs
 * back, as hex digits.
 */
public final class EncodedStringHolder
{
	private final long[] encoded;

	public EncodedStringHolder(long[] encoded)
	{
		this.encoded = encoded.clone();
	}

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		for (long value : encoded)
			sb.append(String.format("%016x", value));
		return sb.toString();
	}
}
