/*
 * Base of the web-service responses. Gson fills message from the JSON "message" field, and
 * subclasses add their payload fields.
 */
package br.com.jc.intensivaosjcc.model.ws;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BaseResponse {

	@SerializedName("message")
	@Expose
	private String message;

	public String getMessage() {
		return message;
	}
}
