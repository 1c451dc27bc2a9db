/*
 * Keeps the logged-in user's access token and user id, copied from a profile. It saves and
 * restores both in SharedPreferences under two fixed keys.
 */
package br.com.jc.intensivaosjcc.model;

import android.content.SharedPreferences;

import java.io.Serializable;

public class Session {

  public Dados dados;

  public void setDados(Internauta.Dados dados){

    // Only the token and the id are copied, so later changes to the source profile do not reach
    // the session.
    Dados session = new Dados();
    session.accessToken = dados.accessToken;
    session.user_id = dados.id;
    this.dados = session;
  }

  public String getAccessToken(){
   // Adds the "Bearer " prefix for use as an authorization value. dados must be set first.
   return "Bearer " + dados.accessToken;
  }

  public int getUserId(){
    return dados.user_id;
  }

  private static final String PREFS_KEY_ACCESS_TOKEN = "efffe2155d3262076c2d306e87fa6461";
  private static final String PREFS_KEY_USER_ID = "376bcf4529cb09ba66e0172684bcb7cb";

  public void saveToPreferences(SharedPreferences preferences){
    preferences.edit()
            .putString(PREFS_KEY_ACCESS_TOKEN, dados.accessToken)
            .putInt(PREFS_KEY_USER_ID, dados.user_id)
            .commit();
  }

  public static Session loadFromPreferences(SharedPreferences preferences){

    // Only the presence of the token key decides whether a session is returned. The user id falls
    // back to 0 if its own key is missing.
    if(preferences.contains(PREFS_KEY_ACCESS_TOKEN)){
      Session session = new Session();
      session.dados = new Dados();
      session.dados.accessToken = preferences.getString(PREFS_KEY_ACCESS_TOKEN, null);
      session.dados.user_id = preferences.getInt(PREFS_KEY_USER_ID, 0);
      return session;
    }

    return null;
  }

  public static class Dados implements Serializable{
    public String accessToken;
    public int user_id;
  }

}
