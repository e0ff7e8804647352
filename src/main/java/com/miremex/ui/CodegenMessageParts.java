package com.miremex.ui;

/**
 * Words that the code generator's error messages are built from.
 */
public final class CodegenMessageParts
{
	private CodegenMessageParts()
	{
	}

	public static final String STOCK_LABEL = "Stock";

	public static final String FLOW_LABEL = "flow";
}
