// Stand-in for the lottery results server that the app reads: it serves the endpoints the app
// calls, on a free port of this machine, from a JSON object that maps each game key to its draws.
package lotteryapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class LotteryApiServer {
    /** Each endpoint but getLastAtlantic, with the game whose draws it reads. */
    private static final String[][] ENDPOINTS = {
            {"getAllAtlantic_Bucko", "atlantic_bucko"},
            {"getAllAtlantic_KENO", "atlantic_keno"},
            {"getAllAtlantic_Salsa_Bing", "atlantic_salsa_bing"},
            {"getAllAtlantic_TAG", "atlantic_tag"},
            {"getAllAtlantic49Guaranteed", "atlantic_49_guaranteed"},
            {"getAllLotto_649", "lotto_649"},
            {"getAllLotto_Max", "lotto_max"},
            {"getPrizePayouts_Lotto_649", "lotto_649"},
            {"getPrizePayouts_Lotto_Max", "lotto_max"},
            {"getPrizePayouts_Atlantic_49", "atlantic_49"},
            {"getStatistics_Lotto_649", "lotto_649"},
            {"getStatistics_Lotto_Max", "lotto_max"},
            {"getStatistics_Atlantic_49", "atlantic_49"},
    };

    private final JSONObject data;
    private final HttpServer server;

    public LotteryApiServer(JSONObject data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body;
        try {
            body = answer(path.substring(path.lastIndexOf('/') + 1));
        } catch (JSONException e) {
            body = null;
        }
        byte[] bytes = (body == null ? "Not found" : body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The endpoint's JSON, or null where there is no such endpoint. */
    private String answer(String endpoint) throws JSONException {
        if (endpoint.equals("getLastAtlantic")) {
            JSONObject last = new JSONObject();
            for (Iterator<String> games = data.keys(); games.hasNext(); ) {
                String game = games.next();
                last.put(game, new JSONArray().put(draws(game).get(0)));
            }
            return new JSONArray().put(last).toString();
        }
        for (String[] route : ENDPOINTS) {
            if (!route[0].equals(endpoint)) {
                continue;
            }
            List<JSONObject> draws = draws(route[1]);
            if (endpoint.startsWith("getAll")) {
                return new JSONArray(draws).toString();
            }
            if (endpoint.startsWith("getPrizePayouts")) {
                return draws.get(0).getJSONArray("lots").toString();
            }
            return statistics(draws).toString();
        }
        return null;
    }

    /** The game's draws, newest first. */
    private List<JSONObject> draws(String game) throws JSONException {
        JSONArray array = data.getJSONArray(game);
        List<JSONObject> draws = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            draws.add(array.getJSONObject(i));
        }
        draws.sort((a, b) -> b.optString("tirage_du").compareTo(a.optString("tirage_du")));
        return draws;
    }

    /** How often each number came up in the draws' n1..nN, most frequent first. */
    private static JSONArray statistics(List<JSONObject> draws) throws JSONException {
        Map<Integer, Integer> counts = new HashMap<>();
        for (JSONObject draw : draws) {
            for (Iterator<String> keys = draw.keys(); keys.hasNext(); ) {
                String key = keys.next();
                if (key.matches("n\\d+")) {
                    counts.merge(draw.getInt(key), 1, Integer::sum);
                }
            }
        }
        List<Map.Entry<Integer, Integer>> entries = new ArrayList<>(counts.entrySet());
        entries.sort((a, b) -> a.getValue().equals(b.getValue())
                ? a.getKey().compareTo(b.getKey()) : b.getValue().compareTo(a.getValue()));
        JSONArray statistics = new JSONArray();
        for (Map.Entry<Integer, Integer> entry : entries) {
            statistics.put(new JSONObject().put("numero", entry.getKey()).put("frequence", entry.getValue()));
        }
        return statistics;
    }
}
