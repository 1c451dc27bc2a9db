/*
 * Retrofit declaration of the backend endpoints, with paths relative to the base URL set in
 * RequestManager. FormUrlEncoded methods send their Field values as a form body, and the Body
 * methods serialize a NewInternauta to JSON through the Gson converter. Path fills the {id}
 * segment and Header passes the token as the Authorization header. Each method returns an
 * unstarted Call that RequestManager enqueues.
 */
package br.com.jc.intensivaosjcc.ws;

import br.com.jc.intensivaosjcc.model.NewInternauta;
import br.com.jc.intensivaosjcc.model.ws.BaseResponse;
import br.com.jc.intensivaosjcc.model.ws.ResponseAnswer;
import br.com.jc.intensivaosjcc.model.ws.ResponseAreaKnowledge;
import br.com.jc.intensivaosjcc.model.ws.ResponseInternauta;
import br.com.jc.intensivaosjcc.model.ws.ResponseNews;
import br.com.jc.intensivaosjcc.model.ws.ResponseRanking;
import br.com.jc.intensivaosjcc.model.ws.ResponseStatistic;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface WSInterface {

	@FormUrlEncoded
	@POST("internauta/authenticate")
	Call<ResponseInternauta> authenticateWithEmail(@Field("email") String email,
												   @Field("senha") String senha);

	/**
	 * PUT with a form body holding push_token, sent to the path of the account given by id.
	 */
	@FormUrlEncoded
	@PUT("internauta/{id}/push")
	Call<BaseResponse> subscribeToPush(@Header("Authorization") String token,
									   @Path("id") int id,
									   @Field("push_token") String pushToken);

	@FormUrlEncoded
	@POST("internauta/facebook")
	Call<ResponseInternauta> authenticateWithFacebook(@Field("token") String token);

	/**
	 * No FormUrlEncoded here: the Gson converter writes newInternauta as the JSON request body.
	 */
	@POST("internauta")
	Call<ResponseInternauta> createInternauta(@Body NewInternauta newInternauta);

	@PUT("internauta/{id}")
	Call<ResponseInternauta> editInternauta(@Header("Authorization") String token,
											@Path("id") int InternautaId,
											@Body NewInternauta newInternauta);

	@FormUrlEncoded
	@POST("internauta/password")
	Call<BaseResponse> resetPassword(@Field("email") String email);



	/**
	 * Sends no Authorization header, so it can be called before login.
	 */
	@GET("areaconhecimento")
	Call<ResponseAreaKnowledge> getAreaKnowledge();

	/**
	 * Posts the chosen materia_id and parses the reply as ResponseAreaKnowledge.
	 */
	@FormUrlEncoded
	@POST("questao/desafio")
	Call<ResponseAreaKnowledge> getChallenge(@Header("Authorization") String token,
											 @Field("materia_id") int materia_id);

	@FormUrlEncoded
	@POST("questao")
	Call<ResponseAnswer> answerQuestion(@Header("Authorization") String token,
										@Field("questao_id") int questao_id,
										@Field("alternativa_id") int alternativa_id);

	@GET("internauta/ranking")
	Call<ResponseRanking> getRanking(@Header("Authorization") String token);

	@GET("noticias")
	Call<ResponseNews> getNews();

	/**
	 * Parsed into ResponseStatistic, which has no message field, unlike the other responses.
	 */
	@GET("internauta/estatistica")
	Call<ResponseStatistic> getStatistic(@Header("Authorization") String token);

}
