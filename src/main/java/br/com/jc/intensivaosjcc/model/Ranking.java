/*
 * One ranking entry as mapped by Gson: the user's profile data under the "internauta" key, one per
 * row in RankingFragment.
 */
package br.com.jc.intensivaosjcc.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Ranking {

  @SerializedName("internauta")
  @Expose
  private Internauta.Dados internauta;

  public Internauta.Dados getInternauta() {
    return internauta;
  }

  public void setInternauta(Internauta.Dados internauta) {
    this.internauta = internauta;
  }

}
