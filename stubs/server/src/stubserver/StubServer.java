// Stand-in for the app's server: starts its REST backend and its socket.io chat server on the loopback.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServer {
    private final Bank bank;
    private final HttpServer http;
    private final ExecutorService pool;
    private final Chat chat;

    private StubServer(int restPort, int chatPort) throws IOException {
        bank = new Bank(dataDir());
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-rest");
            t.setDaemon(true);
            return t;
        });
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", restPort), 0);
        http.createContext("/", this::serve);
        http.setExecutor(pool);
        http.start();
        bank.base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        try {
            chat = new Chat(bank, chatPort);
        } catch (RuntimeException e) {
            http.stop(0);
            pool.shutdownNow();
            throw e;
        }
    }

    public static StubServer start(int restPort, int chatPort) {
        try {
            return new StubServer(restPort, chatPort);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void stop() {
        chat.stop();
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last verification code this server "texted" to the number (with or without '+'), or null. */
    public String lastCode(String contactNumber) {
        synchronized (bank) {
            return bank.lastCode.get(Bank.digits(contactNumber));
        }
    }

    public static void main(String[] args) {
        int rest = args.length > 0 ? Integer.parseInt(args[0]) : 18080, chatPort = args.length > 1 ? Integer.parseInt(args[1]) : 18081;
        start(rest, chatPort);
        System.out.println("REST backend on http://127.0.0.1:" + rest + "/ and socket.io chat on http://127.0.0.1:" + chatPort + "/");
    }

    /** -Dstub.data, else stubs/server/data under the working dir, else ./data, else found upward from the classes. */
    static Path dataDir() {
        for (String d : new String[]{System.getProperty("stub.data"), "stubs/server/data", "data"})
            if (d != null && Files.isRegularFile(Path.of(d, "coins.json"))) return Path.of(d);
        try {
            for (Path p = Path.of(StubServer.class.getProtectionDomain().getCodeSource().getLocation().toURI()); p != null; p = p.getParent())
                if (Files.isRegularFile(p.resolve("stubs/server/data/coins.json"))) return p.resolve("stubs/server/data");
        } catch (Exception ignored) {
            // fall through to the error below
        }
        throw new IllegalStateException("coins.json not found; set -Dstub.data=<folder with coins.json and currencies.json>");
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            byte[] out = path.startsWith("images/") ? bank.image(path.substring(7)) : path.startsWith("coins/") ? bank.coinImages.get(path.substring(6)) : null;
            String type = "application/json; charset=utf-8";
            int code = 200;
            if (out != null) {
                type = Objects.requireNonNullElse(URLConnection.guessContentTypeFromStream(new ByteArrayInputStream(out)), "application/octet-stream");
            } else {
                String q = ex.getRequestURI().getRawQuery(), body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                Object reply = bank.handle(path, new Bank.Form(q == null ? body : q + "&" + body));
                if (reply == null) {
                    code = 404;
                    reply = Bank.no("No such call: " + path);
                }
                out = Bank.GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
            }
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(code, out.length);
            ex.getResponseBody().write(out);
        } catch (RuntimeException e) {
            e.printStackTrace();
            ex.sendResponseHeaders(500, -1);
        } finally {
            ex.close();
        }
    }
}
