package br.com.jc.intensivaosjcc.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One news item: title, image URL (may be null or empty) and the page it opens.
 */
public class News {

  @SerializedName("titulo")
  @Expose
  private String titulo;
  @SerializedName("imagem")
  @Expose
  private String imagem;
  @SerializedName("link")
  @Expose
  private String link;

  public String getTitulo() {
    return titulo;
  }

  public String getImagem() {
    return imagem;
  }

  public String getLink() {
    return link;
  }

}
