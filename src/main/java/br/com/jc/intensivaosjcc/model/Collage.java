/*
 * Gson-mapped holder for a school name read from the "escola" key. It is Serializable, so it can
 * be written with Java serialization.
 */
package br.com.jc.intensivaosjcc.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Collage implements Serializable {

  @SerializedName("escola")
  @Expose
  private String escola;

  public String getEscola() {
    return escola;
  }

  public void setEscola(String escola) {
    this.escola = escola;
  }

}
