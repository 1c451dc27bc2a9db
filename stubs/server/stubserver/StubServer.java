/*
 * Stand-in for the app's backend (the API behind ws/WSInterface), which can't be had here: a small
 * working server on 127.0.0.1 that serves the twelve endpoints of WSInterface with the JSON names of
 * the app's models. State lives in memory, seeded from data.json beside this file (subjects,
 * questions, news, Facebook accounts and a few users), read from the working directory (the project
 * root). Run: StubServer [port] (default 8080); the app reaches it through -Dapi.base.url.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.format.ResolverStyle;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class StubServer implements HttpHandler {

	static final String DATA = "stubs/server/stubserver/data.json";
	static final int PONTOS_POR_ACERTO = 10;
	static final DateTimeFormatter DATA_USUARIO = DateTimeFormatter.ofPattern("dd/MM/uuuu").withResolverStyle(ResolverStyle.STRICT);

	static class Alternativa { int id; String texto; boolean correta; }
	static class Questao { int id; String enunciado, imagem, comentario; List<Alternativa> alternativas; }
	static class Materia { int id; String nome, avatar; List<Questao> questoes; }
	static class Facebook { String token, id, nome, email; }
	static class Internauta {
		int id, pontos;
		String nome, email, escola, sexo, data_nascimento, facebook_id, photo, senha;
		Map<Integer, Integer> respostas = new LinkedHashMap<>(); // questao_id -> alternativa_id (the last one)
		transient Set<Integer> pontuadas = new HashSet<>(); // questions already scored
		transient String push_token;
	}
	/** The JSON body of POST/PUT internauta (the app's NewInternauta). */
	static class Novo { String nome, email, escola, data_nascimento, senha, sexo; }
	static class Dados { List<Materia> materias; List<Map<String, String>> noticias; List<Facebook> facebook; List<Internauta> internautas; }

	static class Erro extends RuntimeException {
		final int code;
		Erro(int code, String message) { super(message); this.code = code; }
	}

	private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
	private final HttpServer http;
	private final String baseUrl;
	private final byte[] png;
	private final Map<Integer, Materia> materias = new LinkedHashMap<>();
	private final Map<Integer, Questao> questoes = new HashMap<>();
	private final Map<Integer, Alternativa> alternativas = new HashMap<>();
	private final Map<String, Facebook> facebook = new HashMap<>();
	private final List<Internauta> internautas = new ArrayList<>();
	private final Map<String, Internauta> tokens = new HashMap<>();
	private final List<String> pedidosDeSenha = new ArrayList<>(); // nothing is mailed
	private List<Map<String, String>> noticias;
	private static StubServer started; // the last one started, for pushToken

	/** For tests (no endpoint reads it): the push id last stored for user {@code id}, or null. */
	public static String pushToken(int id) {
		synchronized (started) { return started.internautas.get(id - 1).push_token; }
	}

	private final Map<String, Integer> falhas = new HashMap<>();

	/**
	 * For tests (no endpoint reads it): until {@code code} is given as null, requests to {@code rota}
	 * ("GET noticias") answer that status, or lose their connection when it is 0.
	 */
	public static void falhar(String rota, Integer code) {
		synchronized (started) {
			if (code == null) started.falhas.remove(rota); else started.falhas.put(rota, code);
		}
	}

	private StubServer(int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
		baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
		Dados d = gson.fromJson(new String(Files.readAllBytes(Paths.get(DATA)), StandardCharsets.UTF_8).replace("{base}", baseUrl), Dados.class);
		for (Materia m : d.materias) {
			materias.put(m.id, m);
			for (Questao q : m.questoes) {
				questoes.put(q.id, q);
				for (Alternativa a : q.alternativas) alternativas.put(a.id, a);
			}
		}
		for (Facebook f : d.facebook) facebook.put(f.token, f);
		noticias = d.noticias;
		for (Internauta u : d.internautas) { // seeded users: their answers are scored like any other
			Map<Integer, Integer> r = u.respostas;
			u.respostas = new LinkedHashMap<>();
			adicionar(u);
			for (Map.Entry<Integer, Integer> e : r.entrySet()) responder(u, questoes.get(e.getKey()), alternativas.get(e.getValue()));
		}
		BufferedImage img = new BufferedImage(320, 180, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < 320; x++) for (int y = 0; y < 180; y++) img.setRGB(x, y, 0xF5A623);
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		ImageIO.write(img, "png", b);
		png = b.toByteArray();
		http.createContext("/", this);
		http.start();
		started = this;
	}

	/** Starts a server on 127.0.0.1 (port 0: any free port). */
	public static StubServer start(int port) throws IOException { return new StubServer(port); }

	public int port() { return http.getAddress().getPort(); }

	/** http://127.0.0.1:PORT/ */
	public String baseUrl() { return baseUrl; }

	public void stop() { http.stop(0); }

	/**
	 * For tests and runs: with no api.base.url set, starts a server on a free port and sets
	 * api.base.url to it; with a 127.0.0.1/localhost URL where nothing listens, starts one on that
	 * port. Call it before BuildConfig is first read. Returns the base URL.
	 */
	public static synchronized String ensureStarted() throws IOException {
		String url = System.getProperty("api.base.url");
		if (url == null) {
			System.setProperty("api.base.url", url = start(0).baseUrl());
		} else {
			URI u = URI.create(url);
			if (u.getPort() > 0 && ("127.0.0.1".equals(u.getHost()) || "localhost".equals(u.getHost()))) {
				try (Socket s = new Socket("127.0.0.1", u.getPort())) {
					// something listens already
				} catch (IOException e) {
					start(u.getPort());
				}
			}
		}
		return url;
	}

	public static void main(String[] args) throws IOException {
		System.out.println("StubServer em " + start(args.length > 0 ? Integer.parseInt(args[0]) : 8080).baseUrl());
	}

	@Override
	public synchronized void handle(HttpExchange ex) throws IOException {
		int code = 200;
		Object body;
		String r = ex.getRequestMethod() + " " + ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
		Integer falha = falhas.get(r);
		if (falha != null && falha == 0) {
			ex.close();
			return;
		}
		try {
			if (falha != null) throw new Erro(falha, "Serviço indisponível.");
			body = rota(r, ex);
		} catch (Erro e) {
			code = e.code;
			body = mensagem(e.getMessage());
		} catch (JsonParseException | NumberFormatException e) {
			code = 400;
			body = mensagem("Requisição inválida.");
		} catch (Exception e) {
			code = 500;
			body = mensagem("Erro interno do servidor: " + e);
		}
		byte[] b = body instanceof byte[] ? (byte[]) body : gson.toJson(body).getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", body instanceof byte[] ? "image/png" : "application/json; charset=utf-8");
		ex.sendResponseHeaders(code, b.length);
		ex.getResponseBody().write(b);
		ex.close();
	}

	private Object rota(String r, HttpExchange ex) throws IOException {
		switch (r) {
			case "POST internauta": return criar(gson.fromJson(corpo(ex), Novo.class));
			case "POST internauta/authenticate": return autenticar(form(ex));
			case "POST internauta/facebook": return entrarComFacebook(campo(form(ex), "token"));
			case "POST internauta/password": return pedirSenha(campo(form(ex), "email"));
			case "GET internauta/ranking": usuario(ex); return ranking();
			case "GET internauta/estatistica": return estatistica(usuario(ex));
			case "GET areaconhecimento": return areas();
			case "POST questao/desafio": return desafio(usuario(ex), form(ex));
			case "POST questao": return responder(usuario(ex), form(ex));
			case "GET noticias": JsonObject o = new JsonObject(); o.add("noticias", gson.toJsonTree(noticias)); return o;
		}
		Matcher m = Pattern.compile("PUT internauta/(\\d+)(/push)?").matcher(r);
		if (m.matches()) {
			String token = token(ex);
			Internauta u = tokens.get(token);
			if (u.id != Integer.parseInt(m.group(1))) throw new Erro(403, "Você só pode alterar o seu próprio cadastro.");
			if (m.group(2) == null) return editar(u, token, gson.fromJson(corpo(ex), Novo.class));
			u.push_token = campo(form(ex), "push_token");
			return mensagem("Notificações ativadas.");
		}
		if (r.matches("GET imagem/[\\w-]+\\.png")) return png;
		throw new Erro(404, "Endereço não encontrado.");
	}

	// --- internautas

	private JsonObject criar(Novo n) {
		if (n == null) throw new Erro(400, "Dados do cadastro ausentes.");
		String[][] campos = {{n.nome, "Nome"}, {n.email, "E-mail"}, {n.escola, "Escola"}, {n.data_nascimento, "Data de Nascimento"}, {n.sexo, "Sexo"}, {n.senha, "Senha"}};
		for (String[] c : campos) if (vazio(c[0])) throw new Erro(400, "O campo " + c[1] + " é obrigatório.");
		String email = n.email.trim();
		if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Erro(400, "E-mail inválido.");
		if (porEmail(email) != null) throw new Erro(409, "Este e-mail já está cadastrado.");
		Internauta u = new Internauta();
		u.email = email;
		alterar(u, n);
		adicionar(u);
		return resposta("Cadastro realizado com sucesso.", u, novoToken(u));
	}

	private JsonObject editar(Internauta u, String token, Novo n) {
		if (n == null) throw new Erro(400, "Dados do cadastro ausentes.");
		alterar(u, n);
		return resposta("Cadastro atualizado com sucesso.", u, token);
	}

	/** Copies the fields given (the e-mail stays); the date comes as dd/MM/yyyy, kept as yyyy-MM-dd. */
	private void alterar(Internauta u, Novo n) {
		if (!vazio(n.data_nascimento)) {
			try {
				u.data_nascimento = LocalDate.parse(n.data_nascimento.trim(), DATA_USUARIO).toString();
			} catch (DateTimeParseException e) {
				throw new Erro(400, "Data de Nascimento inválida: use dd/mm/aaaa.");
			}
		}
		if (!vazio(n.nome)) u.nome = n.nome.trim();
		if (!vazio(n.escola)) u.escola = n.escola.trim();
		if (!vazio(n.sexo)) u.sexo = n.sexo.trim();
		if (!vazio(n.senha)) u.senha = n.senha;
	}

	private JsonObject autenticar(Map<String, String> f) {
		Internauta u = porEmail(campo(f, "email"));
		if (u == null || u.senha == null || !u.senha.equals(campo(f, "senha"))) throw new Erro(401, "E-mail ou senha inválidos.");
		return resposta("Login realizado com sucesso.", u, novoToken(u));
	}

	private JsonObject entrarComFacebook(String fbToken) {
		Facebook f = facebook.get(fbToken);
		if (f == null) throw new Erro(401, "Não foi possível entrar com o Facebook: token inválido.");
		Internauta u = null;
		for (Internauta i : internautas) if (f.id.equals(i.facebook_id)) u = i;
		if (u == null) u = porEmail(f.email);
		if (u == null) {
			u = new Internauta();
			u.nome = f.nome;
			u.email = f.email;
			adicionar(u);
		}
		u.facebook_id = f.id;
		u.photo = baseUrl + "imagem/fb-" + f.id + ".png";
		return resposta("Login realizado com sucesso.", u, novoToken(u));
	}

	private JsonObject pedirSenha(String email) {
		if (porEmail(email) == null) throw new Erro(404, "E-mail não cadastrado.");
		pedidosDeSenha.add(email);
		return mensagem("Pedido de nova senha registrado para " + email + ".");
	}

	private JsonObject ranking() {
		JsonArray a = new JsonArray();
		List<Internauta> ordem = ordem();
		for (int i = 0; i < ordem.size(); i++) {
			JsonObject o = new JsonObject();
			o.add("internauta", json(ordem.get(i), i + 1, null, false));
			a.add(o);
		}
		JsonObject o = new JsonObject();
		o.add("ranking", a);
		return o;
	}

	private JsonObject estatistica(Internauta u) {
		JsonArray a = new JsonArray();
		for (Materia m : materias.values()) {
			JsonObject o = materia(m);
			int[] c = contagem(u, m);
			o.addProperty("quantidade_questoes_certas", c[0]);
			o.addProperty("quantidade_questoes_erradas", c[1]);
			a.add(o);
		}
		JsonObject o = new JsonObject();
		o.add("estatistica", json(u, ordem().indexOf(u) + 1, null, true));
		o.add("materias", a);
		return o;
	}

	// --- questões

	private JsonObject areas() {
		JsonArray a = new JsonArray();
		for (Materia m : materias.values()) a.add(materia(m));
		JsonObject o = new JsonObject();
		o.add("materias", a);
		return o;
	}

	/** Three questions of the subject: unanswered ones first, then wrongly answered, then right. */
	private JsonObject desafio(final Internauta u, Map<String, String> f) {
		Materia m = materias.get(Integer.parseInt(campo(f, "materia_id")));
		if (m == null) throw new Erro(404, "Matéria não encontrada.");
		List<Questao> l = new ArrayList<>(m.questoes);
		l.sort(Comparator.comparingInt(q -> !u.respostas.containsKey(q.id) ? 0 : alternativas.get(u.respostas.get(q.id)).correta ? 2 : 1));
		JsonObject area = materia(m);
		area.add("questoes", gson.toJsonTree(l.subList(0, Math.min(3, l.size()))));
		JsonArray a = new JsonArray();
		a.add(area);
		JsonObject o = new JsonObject();
		o.add("materias", a);
		return o;
	}

	private JsonObject responder(Internauta u, Map<String, String> f) {
		int qid = Integer.parseInt(campo(f, "questao_id")), aid = Integer.parseInt(campo(f, "alternativa_id"));
		Questao q = questoes.get(qid);
		if (q == null) throw new Erro(404, "Questão não encontrada.");
		Alternativa alt = alternativas.get(aid);
		if (alt == null || !q.alternativas.contains(alt)) throw new Erro(400, "A alternativa não pertence a esta questão.");
		JsonObject r = new JsonObject();
		r.addProperty("questao_id", qid);
		r.addProperty("alternativa_id", aid);
		r.addProperty("pontos", responder(u, q, alt));
		JsonObject o = new JsonObject();
		o.add("resposta", r);
		return o;
	}

	/** Records the answer; a correct one scores once per question. Returns the points won. */
	private int responder(Internauta u, Questao q, Alternativa a) {
		u.respostas.put(q.id, a.id);
		int pontos = a.correta && u.pontuadas.add(q.id) ? PONTOS_POR_ACERTO : 0;
		u.pontos += pontos;
		return pontos;
	}

	// --- helpers

	/** {certas, erradas} of the user's answers, in one subject or (m null) in all. */
	private int[] contagem(Internauta u, Materia m) {
		int[] c = new int[2];
		for (Map.Entry<Integer, Integer> e : u.respostas.entrySet()) {
			if (m == null || m.questoes.contains(questoes.get(e.getKey()))) c[alternativas.get(e.getValue()).correta ? 0 : 1]++;
		}
		return c;
	}

	private List<Internauta> ordem() {
		List<Internauta> l = new ArrayList<>(internautas);
		l.sort((a, b) -> b.pontos - a.pontos);
		return l;
	}

	/** The user as the app's Internauta.Dados; the ranking shows only the public fields. */
	private JsonObject json(Internauta u, int posicao, String token, boolean completo) {
		JsonObject o = new JsonObject();
		o.addProperty("id", u.id);
		o.addProperty("nome", u.nome);
		o.addProperty("escola", u.escola);
		o.addProperty("photo", u.photo);
		o.addProperty("pontos", u.pontos);
		o.addProperty("posicao", posicao);
		if (completo) {
			int[] c = contagem(u, null);
			o.addProperty("email", u.email);
			o.addProperty("sexo", u.sexo);
			o.addProperty("data_nascimento", u.data_nascimento);
			o.addProperty("facebook_id", u.facebook_id);
			o.addProperty("total_questoes_respondidas", c[0] + c[1]);
			o.addProperty("total_questoes_acertadas", c[0]);
			o.addProperty("access_token", token);
		}
		return o;
	}

	private JsonObject resposta(String message, Internauta u, String token) {
		JsonObject o = mensagem(message);
		o.add("internauta", json(u, ordem().indexOf(u) + 1, token, true));
		return o;
	}

	private JsonObject materia(Materia m) {
		JsonObject o = new JsonObject();
		o.addProperty("id", m.id);
		o.addProperty("nome", m.nome);
		o.addProperty("avatar", m.avatar);
		return o;
	}

	private static JsonObject mensagem(String message) {
		JsonObject o = new JsonObject();
		o.addProperty("message", message);
		return o;
	}

	private void adicionar(Internauta u) {
		u.id = internautas.size() + 1;
		internautas.add(u);
	}

	private Internauta porEmail(String email) {
		for (Internauta u : internautas) if (email.trim().equalsIgnoreCase(u.email)) return u;
		return null;
	}

	private String novoToken(Internauta u) {
		String t = UUID.randomUUID().toString();
		tokens.put(t, u);
		return t;
	}

	/** The token of "Authorization: Bearer <token>", or 401. */
	private String token(HttpExchange ex) {
		String h = ex.getRequestHeaders().getFirst("Authorization");
		if (h == null || !h.startsWith("Bearer ") || !tokens.containsKey(h.substring(7))) throw new Erro(401, "Sessão inválida ou expirada. Entre novamente.");
		return h.substring(7);
	}

	private Internauta usuario(HttpExchange ex) {
		return tokens.get(token(ex));
	}

	private static boolean vazio(String s) {
		return s == null || s.trim().isEmpty();
	}

	private static String campo(Map<String, String> f, String nome) {
		if (vazio(f.get(nome))) throw new Erro(400, "O campo " + nome + " é obrigatório.");
		return f.get(nome);
	}

	private static Map<String, String> form(HttpExchange ex) throws IOException {
		Map<String, String> f = new HashMap<>();
		for (String kv : corpo(ex).split("&")) {
			int i = kv.indexOf('=');
			if (i > 0) f.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
		}
		return f;
	}

	private static String corpo(HttpExchange ex) throws IOException {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		InputStream in = ex.getRequestBody();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) > 0; ) b.write(buf, 0, n);
		return new String(b.toByteArray(), StandardCharsets.UTF_8);
	}
}
