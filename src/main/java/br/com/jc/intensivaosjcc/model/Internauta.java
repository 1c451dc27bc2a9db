/*
 * Holds a user's profile in a nested Dados object that mirrors the server JSON. Its getters and
 * setters delegate to that object. The profile can be saved to and restored from SharedPreferences
 * as JSON under one key. Saving writes only the @Expose fields, while loading reads whatever the
 * stored JSON contains. A new Internauta starts with an empty Dados, so numeric fields read 0 and
 * text fields read null until set.
 */
package br.com.jc.intensivaosjcc.model;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Internauta implements Serializable {

  /**
   * Every accessor goes through this object, so setDados replaces all values at once. If it is set
   * to null, the accessors throw.
   */
  public Dados dados = new Dados();

  public void setDados(Dados dados) {
    this.dados = dados;
  }

  public Dados getDados() {
    return dados;
  }

  public int getId() {
    return dados.id;
  }

  public void setId(int id) {
    dados.id = id;
  }

  public String getNome() {
    return dados.nome;
  }

  public void setNome(String nome) {
    dados.nome = nome;
  }

  /**
   * Returns the first two space-separated words: "A B C" gives "A B", and "A" gives "A". nome must
   * be non-null.
   */
  public String getFirstName(){

    String[] result = dados.nome.split(" ");

    return result[0] + (result.length >= 2 ? " " + result[1] : "");
  }

  public String getEmail() {
    return dados.email;
  }

  public void setEmail(String email) {
    dados.email = email;
  }

  public String getDataNascimento() {
    return dados.dataNascimento;
  }

  public void setDataNascimento(String dataNascimento) {
    dados.dataNascimento = dataNascimento;
  }

  public String getAccessToken() {
    return dados.accessToken;
  }

  public void setAccessToken(String accessToken) {
    dados.accessToken = accessToken;
  }

  public String getPhoto() {
    return dados.photo;
  }

  public void setPhoto(String photo) {
    dados.photo = photo;
  }

  public String getEscola() {
    return dados.escola;
  }

  public void setEscola(String escola) {
    dados.escola = escola;
  }

  public String getSexo() {
    return dados.sexo;
  }

  public void setSexo(String sexo) {
    dados.sexo = sexo;
  }

  public String getFacebook() {
    return dados.facebook_id;
  }

  public void setFacebook(String facebook_id) {
    dados.facebook_id = facebook_id;
  }

  public int getPosicao() {
    return dados.posicao;
  }

  public void setPosicao(int posicao) {
    dados.posicao = posicao;
  }

  public int getPontos() {
    return dados.pontos;
  }

  public void setPontos(int pontos) {
    dados.pontos = pontos;
  }

  /**
   * Returns an empty string when senha is unset, so callers never get null here.
   */
  public String getPassword() {
    return dados.senha == null ? "" : dados.senha;
  }

  /**
   * If this key changes, a profile stored under the old key is no longer found, and
   * loadFromPreferences returns null.
   */
  private static final String PREFS_KEY_OBJECT = "d9c5cf24d";

  public void saveToPreferences(SharedPreferences preferences) {

    // Only dados is stored, and only its @Expose fields, so senha stays out of the JSON.
    String inJson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(dados);
    // commit writes synchronously and blocks until done; its boolean result is ignored.
    preferences.edit().putString(PREFS_KEY_OBJECT, inJson).commit();
  }

  /**
   * Returns null when no profile has been saved.
   */
  public static Internauta loadFromPreferences(SharedPreferences preferences) {

    Internauta internauta = null;

    if (preferences.contains(PREFS_KEY_OBJECT)) {

      String inJson = preferences.getString(PREFS_KEY_OBJECT, "");
      // Plain Gson is used here, so the @Expose-only filter from saving does not apply when
      // reading.
      Dados dados = new Gson().fromJson(inJson, Dados.class);

      internauta = new Internauta();
      internauta.setDados(dados);
    }

    return internauta;
  }

  public static class Dados implements Serializable {

    @SerializedName("nome")
    @Expose
    public String nome;
    @SerializedName("email")
    @Expose
    public String email;
    @SerializedName("escola")
    @Expose
    public String escola;
    @SerializedName("facebook_id")
    @Expose
    public String facebook_id;
    @SerializedName("data_nascimento")
    @Expose
    public String dataNascimento;
    @SerializedName("id")
    @Expose
    public int id;
    @SerializedName("access_token")
    @Expose
    public String accessToken;
    @SerializedName("pontos")
    @Expose
    public int pontos;
    @SerializedName("total_questoes_respondidas")
    @Expose
    public Integer totalQuestoesRespondidas;
    @SerializedName("total_questoes_acertadas")
    @Expose
    public Integer totalQuestoesAcertadas;
    public String senha;

    @SerializedName("sexo")
    @Expose
    public String sexo;

    @SerializedName("photo")
    @Expose
    public String photo;

    @SerializedName("posicao")
    @Expose
    public int posicao;

    /**
     * Same two-word rule as Internauta.getFirstName, for callers that hold only a Dados, such as
     * ranking rows.
     */
    public String getFirstName(){

      String[] result = nome.split(" ");

      return result[0] + (result.length >= 2 ? " " + result[1] : "");
    }
  }
}
