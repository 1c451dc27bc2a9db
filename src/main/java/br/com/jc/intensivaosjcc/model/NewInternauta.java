/*
 * Sign-up payload with public fields named like the server keys. device starts as "android".
 */
package br.com.jc.intensivaosjcc.model;

import java.io.Serializable;

public class NewInternauta implements Serializable {

  public String device = "android";
  public String nome;
  public String email;
  public String escola;
  public String access_token;
  public String data_nascimento;
  public String senha;
  public String sexo;

  public NewInternauta() {
  }

  /**
   * Leaves birth date, password, sex and access token null.
   */
  public NewInternauta(String nome, String email, String escola) {
    this.nome = nome;
    this.email = email;
    this.escola = escola;
  }

  public NewInternauta(String nome, String email, String escola, String data_nascimento, String password, String sexo) {
    this.nome = nome;
    this.email = email;
    this.escola = escola;
    this.data_nascimento = data_nascimento;
    // The password parameter is stored in the field senha.
    this.senha = password;
    this.sexo = sexo;
  }
}
