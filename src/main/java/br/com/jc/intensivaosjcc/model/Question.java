/*
 * A challenge question filled by Gson with statement, optional image, comment and alternatives.
 * Serializable lets it travel inside a Bundle or Intent.
 */
package br.com.jc.intensivaosjcc.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One challenge question. imagem is a URL, or null when the question has no image.
 */
public class Question implements Serializable {

  @SerializedName("id")
  @Expose
  private int id;
  @SerializedName("enunciado")
  @Expose
  private String enunciado;
  /**
   * ChallengeActivity hides the image view when this is empty and shows it in a dialog when the
   * image is tapped.
   */
  @SerializedName("imagem")
  @Expose
  private String imagem;
  @SerializedName("comentario")
  @Expose
  private String comentario;
  /**
   * The list order is the screen order, and ChallengeActivity compares choices by index, so the
   * order must not change while a question is shown.
   */
  @SerializedName("alternativas")
  @Expose
  private List<Alternative> alternativas = null;

  public int getId() {
    return id;
  }

  public String getEnunciado() {
    return enunciado;
  }

  public String getImagem() {
    return imagem;
  }

  public String getComentario() {
    return comentario;
  }

  public List<Alternative> getAlternativas() {
    return alternativas;
  }

}
