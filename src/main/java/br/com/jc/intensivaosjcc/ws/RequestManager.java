/*
 * Entry point for the app's REST calls. Each static method takes request values and a Retrofit
 * Callback, gets the lazily created singleton, builds a WSInterface proxy and enqueues the
 * matching call, so the result arrives asynchronously through the callback. The singleton keeps no
 * client. getApiService builds a new OkHttp client, Gson instance and Retrofit every time it runs,
 * so each request uses a fresh client. The base URL and the HTTP logging level come from
 * BuildConfig.
 */
package br.com.jc.intensivaosjcc.ws;

import br.com.jc.intensivaosjcc.BuildConfig;
import br.com.jc.intensivaosjcc.model.NewInternauta;
import br.com.jc.intensivaosjcc.model.ws.BaseResponse;
import br.com.jc.intensivaosjcc.model.ws.ResponseAnswer;
import br.com.jc.intensivaosjcc.model.ws.ResponseAreaKnowledge;
import br.com.jc.intensivaosjcc.model.ws.ResponseInternauta;
import br.com.jc.intensivaosjcc.model.ws.ResponseNews;
import br.com.jc.intensivaosjcc.model.ws.ResponseRanking;
import br.com.jc.intensivaosjcc.model.ws.ResponseStatistic;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RequestManager {

	private static RequestManager instance;

	/**
	 * Synchronized so that concurrent first calls cannot create two instances.
	 */
	public synchronized static RequestManager getInstance(){
		if(instance==null){
			instance = new RequestManager();
		}
		return instance;
	}

	/**
	 * Private, so the only way to get an instance is through getInstance.
	 */
	private RequestManager(){

	}

	public WSInterface getApiService() {

		// Logs requests and responses at whatever level BuildConfig.LOG_LEVEL sets for the build.
		HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
		httpLoggingInterceptor.setLevel(BuildConfig.LOG_LEVEL);

		OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
		httpClient.addInterceptor(httpLoggingInterceptor);

		OkHttpClient client = httpClient.build();

		// Lenient parsing lets Gson accept JSON that strict mode rejects, such as unquoted names
		// or single-quoted strings.
		Gson gson = new GsonBuilder()
				.setLenient()
				.create();

		// The relative paths in WSInterface resolve against this base URL, and Retrofit rejects a
		// base URL whose path does not end in "/".
		return new Retrofit.Builder()
				.baseUrl(BuildConfig.API_BASE_URL)
				.addConverterFactory(GsonConverterFactory.create(gson))
				.client(client)
				.build()
				.create(WSInterface.class);
	}

	//login
	public static void authenticateWithEmail(String email, String senha, Callback<ResponseInternauta> callback){
		// enqueue sends the request off the calling thread. On Android, Retrofit delivers
		// onResponse or onFailure on the main thread.
		RequestManager.getInstance().getApiService().authenticateWithEmail(email, senha).enqueue(callback);
	}

	/**
	 * The token goes into the Authorization header exactly as passed, so the caller must add any
	 * scheme prefix the server expects.
	 */
	public static void subscribeToPush(String token, int InternautaId, String pushToken, Callback<BaseResponse> callback){
		RequestManager.getInstance().getApiService().subscribeToPush(token, InternautaId, pushToken).enqueue(callback);
	}

	public static void authenticateWithFacebook(String facebookToken, Callback<ResponseInternauta> callback){
		RequestManager.getInstance().getApiService().authenticateWithFacebook(facebookToken).enqueue(callback);
	}

	public static void createInternauta(NewInternauta newInternauta, Callback<ResponseInternauta> callback){
		RequestManager.getInstance().getApiService().createInternauta(newInternauta).enqueue(callback);
	}

	public static void editInternauta(String token, int InternautaId, NewInternauta newInternauta, Callback<ResponseInternauta> callback) {
		RequestManager.getInstance().getApiService().editInternauta(token, InternautaId, newInternauta).enqueue(callback);
	}

	public static void resetPassword(String email, Callback<BaseResponse> callback){
		RequestManager.getInstance().getApiService().resetPassword(email).enqueue(callback);
	}

	public static void getAreaKnowledge(Callback<ResponseAreaKnowledge> callback){
		RequestManager.getInstance().getApiService().getAreaKnowledge().enqueue(callback);
	}

	/**
	 * The challenge result is parsed with the same shape as the area listing, a "materias" list
	 * plus a message.
	 */
	public static void getChallenge(String token, int materia_id, Callback<ResponseAreaKnowledge> callback){
		RequestManager.getInstance().getApiService().getChallenge(token, materia_id).enqueue(callback);
	}

	public static void answerQuestion(String token, int questao_id, int alternativa_id, Callback<ResponseAnswer> callback){
		RequestManager.getInstance().getApiService().answerQuestion(token, questao_id, alternativa_id).enqueue(callback);
	}

	public static void getRanking(String token, Callback<ResponseRanking> callback){
		RequestManager.getInstance().getApiService().getRanking(token).enqueue(callback);
	}

	public static void getNews(Callback<ResponseNews> callback){
		RequestManager.getInstance().getApiService().getNews().enqueue(callback);
	}

	public static void getStatistic(String token, Callback<ResponseStatistic> callback){
		RequestManager.getInstance().getApiService().getStatistic(token).enqueue(callback);
	}
}
