/*
 * Ranking reply holding the list Gson reads from the "ranking" key, on top of BaseResponse.
 */
package br.com.jc.intensivaosjcc.model.ws;

import br.com.jc.intensivaosjcc.model.Ranking;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply listing the ranking entries under "ranking".
 */
public class ResponseRanking extends BaseResponse {

	/**
	 * Stays null when the key is absent from the reply.
	 */
	@SerializedName("ranking")
	@Expose
	private List<Ranking> ranking = null;

	public List<Ranking> getRanking() {
		return ranking;
	}
}
