package com.miremex.ui;

/**
 * Formats of the code generator's error messages: a stock label, the stock, a flow label, the
 * flow.
 */
public final class CodegenErrorMessages
{
	private CodegenErrorMessages()
	{
	}

	public static final String ARRAY_FLOW_FOR_SCALAR_STOCK = "%s %s is not an array, but its %s %s is";

	public static final String FLOW_DIMENSIONS_MISMATCH = "%s %s and its %s %s have different dimensions";
}
