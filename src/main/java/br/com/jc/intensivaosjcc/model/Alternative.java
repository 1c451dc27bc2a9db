/*
 * One answer option of a question, filled by Gson from the "id", "texto" and "correta" keys and
 * readable only through getters.
 */
package br.com.jc.intensivaosjcc.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One alternative of a question; correta marks the right one.
 */
public class Alternative implements Serializable {

  /**
   * Sent to the server when answering, unlike the list position the screen uses for scoring.
   */
  @SerializedName("id")
  @Expose
  private int id;
  @SerializedName("texto")
  @Expose
  private String texto;
  @SerializedName("correta")
  @Expose
  private boolean correta;

  public int getId() {
    return id;
  }

  public String getTexto() {
    return texto;
  }

  public boolean isCorreta() {
    return correta;
  }

}
