/* Stand-in for the mobile-money payment server that Assistance2 posts to (a billing service: not rebuilt here).
 * It listens at the address that JniCall.getServerIp(1) hands the app, reads the request by the field names of
 * JniCall.getCall("log"), checks its MD5 signature against JniCall.getSecretKey() and answers
 * {"message": "<deposit number>;<status>"}: SUCCESS only for a good signature once a test's own call has set it
 * paid, FAILED otherwise. Tests start it with PaymentServer.start() and stop it with stop(). */
package payment;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import eu.solrato.fairepart.jni.JniCall;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class PaymentServer {
    private static HttpServer server;
    private static volatile boolean paid;
    private static volatile JSONObject lastRequest;

    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        JniCall.Load();
        URI address = URI.create(JniCall.getServerIp(1));
        server = HttpServer.create(new InetSocketAddress(address.getHost(), address.getPort()), 0);
        server.createContext(address.getPath().isEmpty() ? "/" : address.getPath(), PaymentServer::answer);
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** Unpaid unless a test's own call says otherwise. */
    public static void setPaid(boolean value) {
        paid = value;
    }

    public static JSONObject lastRequest() {
        return lastRequest;
    }

    private static void answer(HttpExchange exchange) throws IOException {
        String deposit = "", status = "FAILED";
        try {
            JSONObject request = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            lastRequest = request;
            String[] fields = JniCall.getCall("log").split(";");
            StringBuilder signed = new StringBuilder();
            for (int i = 0; i < 8; i++) {
                signed.append(request.getString(fields[i]));
            }
            signed.append(JniCall.getSecretKey());
            byte[] digest = MessageDigest.getInstance("MD5").digest(signed.toString().getBytes(StandardCharsets.UTF_8));
            deposit = request.getString(fields[5]);
            if (paid && String.format("%032x", new BigInteger(1, digest)).equals(request.getString(fields[8]))) {
                status = "SUCCESS";
            }
        } catch (JSONException | NoSuchAlgorithmException e) {
            status = "INVALID";
        }
        byte[] body = ("{\"message\": " + JSONObject.quote(deposit + ";" + status) + "}").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
