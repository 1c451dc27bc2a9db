/*
 * Gson parses the JSON "internauta" object into an Internauta.Dados, next to the inherited
 * message. Email login, Facebook login, account creation and account editing all return this type.
 */
package br.com.jc.intensivaosjcc.model.ws;

import br.com.jc.intensivaosjcc.model.Internauta;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseInternauta  extends BaseResponse {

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
