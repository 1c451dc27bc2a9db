package br.com.jc.intensivaosjcc.model.ws;

import br.com.jc.intensivaosjcc.model.Answer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply to an answered question: the stored Answer, with its pontos, under "resposta".
 */
public class ResponseAnswer extends BaseResponse {

	@SerializedName("resposta")
	@Expose
	private Answer resposta;

	public Answer getResposta() {
		return resposta;
	}
}
