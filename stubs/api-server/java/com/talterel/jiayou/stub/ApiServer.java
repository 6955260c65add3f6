// Stand-in for the app's own HTTP API (.../API/Driver/<Name>): a small working server on the JDK's
// HTTP server, answering every call with the JSON of the app's ResponseModel, state kept in memory.
package com.talterel.jiayou.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.talterel.jiayou.model.ResponseModel;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.Map;
import java.util.TreeMap;

/**
 * Every call is a POST to /API/Driver/&lt;Name&gt;; a GET there asks for a web page (PageEndpoints). Handlers
 * are looked up by name, ignoring case; those registered as needing login get the driver of the "token"
 * header, or the token-invalid answer.
 */
public class ApiServer {
    static final String PATH = "/API/Driver/";
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer server;
    private final State state;
    private final PageEndpoints pages;
    private final Map<String, Route> routes = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

    private static class Route {
        final boolean needsLogin;
        final Endpoint endpoint;

        Route(boolean needsLogin, Endpoint endpoint) {
            this.needsLogin = needsLogin;
            this.endpoint = endpoint;
        }
    }

    private ApiServer(int port, State state) throws IOException {
        this.state = state;
        new AccountEndpoints(state).register(this);
        new BasicEndpoints(state).register(this);
        new RegisterEndpoints(state).register(this);
        new CarInvoiceEndpoints(state).register(this);
        new OrderEndpoints(state).register(this);
        new RecordEndpoints(state).register(this);
        new StationEndpoints(state).register(this);
        new ProfileEndpoints(state).register(this);
        new WalletEndpoints(state).register(this);
        pages = new PageEndpoints(state);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(PATH, this::handle);
        server.start();
        pages.link(baseUrl());
    }

    /** Starts on the port (0 = a free one) with the state read from the seed file. */
    public static ApiServer start(int port) throws IOException {
        String seed = System.getProperty("jiayou.seed", "stubs/api-server/seed.json");
        return new ApiServer(port, State.load(Paths.get(seed)));
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + PATH;
    }

    public State state() {
        return state;
    }

    public void stop() {
        server.stop(0);
    }

    /** Calls anyone may make, before logging in. */
    void open(String name, Endpoint endpoint) {
        routes.put(name, new Route(false, endpoint));
    }

    /** Calls that need the token of a logged-in driver. */
    void secured(String name, Endpoint endpoint) {
        routes.put(name, new Route(true, endpoint));
    }

    private void handle(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring(PATH.length());
        if (name.endsWith("/"))
            name = name.substring(0, name.length() - 1);
        if ("GET".equalsIgnoreCase(exchange.getRequestMethod())) {
            pages.handle(exchange, name);
            return;
        }
        Route route = routes.get(name);
        int status = 200;
        ResponseModel<?> answer;
        if (!"POST".equalsIgnoreCase(exchange.getRequestMethod())) {
            status = 405;
            answer = Endpoint.fail("请求方式错误");
        } else if (route == null) {
            status = 404;
            answer = Endpoint.fail("接口不存在: " + name);
        } else {
            try {
                Request request = Request.read(name, exchange);
                System.out.println("[api] " + name + " " + request);
                synchronized (state) {
                    if (route.needsLogin) {
                        request.driver = state.driverByToken(request.token());
                        answer = request.driver == null ? Endpoint.tokenInvalid() : route.endpoint.handle(request);
                    } else {
                        answer = route.endpoint.handle(request);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                status = 500;
                answer = Endpoint.fail("服务器错误");
            }
        }
        send(exchange, status, "application/json", GSON.toJson(answer));
    }

    static void send(HttpExchange exchange, int status, String type, String text) throws IOException {
        byte[] body = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        ApiServer server = start(port);
        System.out.println("API stand-in at " + server.baseUrl());
    }
}
