/*
 * Carries a status code, body text and error text, defaulting to zero and empty strings.
 */
package com.dranevik.common.utils.xsd;

public class curlResponse {
	public int status = 0;
	public String text = "";
	public String err = "";
	
	public curlResponse() { }
}
