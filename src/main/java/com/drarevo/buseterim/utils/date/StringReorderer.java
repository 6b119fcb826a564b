/*
 * Splits value on the regex delimiter and joins its first three segments in reverse order.
 */
package com.drarevo.buseterim.utils.date;

public class StringReorderer {

	public StringReorderer(){
		
	}
	
	public String reorderSegments(String value, String delimiter, String separator){

		String[] split = value.split(delimiter);

		return split[2] + separator + split[1] + separator + split[0];
	}
	
}
