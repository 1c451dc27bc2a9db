/*
 * Holds one answered question as mapped by Gson: the question id, the chosen alternative id and
 * the points.
 */
package br.com.jc.intensivaosjcc.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Answer {

  @SerializedName("questao_id")
  @Expose
  private String questaoId;
  @SerializedName("alternativa_id")
  @Expose
  private String alternativaId;
  /**
   * Boxed, so it reads null when the JSON has no "pontos" key.
   */
  @SerializedName("pontos")
  @Expose
  private Integer pontos;

  public String getQuestaoId() {
    return questaoId;
  }

  public void setQuestaoId(String questaoId) {
    this.questaoId = questaoId;
  }

  public String getAlternativaId() {
    return alternativaId;
  }

  public void setAlternativaId(String alternativaId) {
    this.alternativaId = alternativaId;
  }

  public Integer getPontos() {
    return pontos;
  }

  public void setPontos(Integer pontos) {
    this.pontos = pontos;
  }

}
