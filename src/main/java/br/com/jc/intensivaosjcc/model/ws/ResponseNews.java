package br.com.jc.intensivaosjcc.model.ws;

import br.com.jc.intensivaosjcc.model.News;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply listing news under "noticias"; the list stays null if the key is absent.
 */
public class ResponseNews extends BaseResponse {

	@SerializedName("noticias")
	@Expose
	private List<News> noticias = null;

	public List<News> getNoticias() {
		return noticias;
	}
}
