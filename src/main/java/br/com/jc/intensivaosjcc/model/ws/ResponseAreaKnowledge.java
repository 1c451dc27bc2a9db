/*
 * Gson maps the JSON "materias" array into a list of KnowledgeArea, next to the inherited message.
 * The list stays null when the field is absent. Both the area listing and the challenge request
 * return this type.
 */
package br.com.jc.intensivaosjcc.model.ws;

import br.com.jc.intensivaosjcc.model.KnowledgeArea;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResponseAreaKnowledge extends BaseResponse {

	@SerializedName("materias")
	@Expose
	private List<KnowledgeArea> mKnowledgeArea = null;

	public List<KnowledgeArea> getMaterias() {
		return mKnowledgeArea;
	}

	public void setMaterias(List<KnowledgeArea> materias) {
		mKnowledgeArea = materias;
	}
}
