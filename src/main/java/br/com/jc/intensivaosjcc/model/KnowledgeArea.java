/*
 * A subject with a name, avatar, counts of right and wrong questions, and its question list,
 * filled by Gson. Serializable lets it travel inside a Bundle or Intent.
 */
package br.com.jc.intensivaosjcc.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A knowledge area (matéria). avatar names a drawable; questoes holds the challenge's questions.
 */
public class KnowledgeArea implements Serializable {

  @SerializedName("id")
  @Expose
  private int id;
  @SerializedName("nome")
  @Expose
  private String nome;
  @SerializedName("avatar")
  @Expose
  private String avatar;
  /**
   * Counts as delivered by the server, and nothing here updates them locally.
   */
  @SerializedName("quantidade_questoes_certas")
  @Expose
  private int quantidadeQuestoesCertas;
  @SerializedName("quantidade_questoes_erradas")
  @Expose
  private int quantidadeQuestoesErradas;
  /**
   * Stays null when the reply lacks "questoes", and ChallengeActivity reads its size and items
   * directly.
   */
  @SerializedName("questoes")
  @Expose
  private List<Question> questoes = null;

  public int getId() {
    return id;
  }

  public String getNome() {
    return nome;
  }

  public String getAvatar() {
    return avatar;
  }

  public int getQuantidadeQuestoesCertas() {
    return quantidadeQuestoesCertas;
  }

  public int getQuantidadeQuestoesErradas() {
    return quantidadeQuestoesErradas;
  }

  public List<Question> getQuestoes() {
    return questoes;
  }

}
