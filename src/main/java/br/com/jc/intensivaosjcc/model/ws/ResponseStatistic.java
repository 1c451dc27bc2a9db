/*
 * Gson reads the "estatistica" object into an Internauta.Dados and the "materias" array into
 * KnowledgeArea items. This class does not extend BaseResponse, so it has no message field for
 * Gson to fill. Each field stays null when its key is missing.
 */
package br.com.jc.intensivaosjcc.model.ws;

import br.com.jc.intensivaosjcc.model.Internauta;
import br.com.jc.intensivaosjcc.model.KnowledgeArea;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResponseStatistic {

	/**
	 * The JSON key is "estatistica", so this field is read from that key rather than from
	 * "internauta".
	 */
	@SerializedName("estatistica")
	@Expose
	private Internauta.Dados internauta;
	@SerializedName("materias")
	@Expose
	private List<KnowledgeArea> materias = null;

	public Internauta.Dados getInternauta() {
		return internauta;
	}

	public void setInternauta(Internauta.Dados internauta) {
		this.internauta = internauta;
	}

	public List<KnowledgeArea> getMaterias() {
		return materias;
	}

	public void setMaterias(List<KnowledgeArea> materias) {
		this.materias = materias;
	}
}
