/*
 * Sends a JSON object as the UTF-8 body of a POST to the given URL and returns the reply body as
 * one string. HTTPS connections first get a PreferredCipherSuiteSSLSocketFactory built on the
 * default socket factory.
 */
package eu.solrato.fairepart;

import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

public class HttpDataHandler {

    public String getHTTPData(String requestUrl, JSONObject json, String valeur) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(requestUrl).openConnection();
        // Only HTTPS connections take the wrapping factory; plain HTTP URLs keep the default
        // sockets.
        if (connection instanceof HttpsURLConnection) {
            ((HttpsURLConnection) connection).setSSLSocketFactory(
                    new PreferredCipherSuiteSSLSocketFactory(HttpsURLConnection.getDefaultSSLSocketFactory()));
        }
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
        try {
            OutputStream out = connection.getOutputStream();
            out.write(json.toString().getBytes("UTF-8"));
            out.close();
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
            StringBuilder response = new StringBuilder();
            String line;
            // readLine strips line endings, so a multi-line reply comes back joined with no
            // separators.
            while ((line = reader.readLine()) != null) {
                response.append(line);
            }
            reader.close();
            return response.toString();
        } finally {
            // Runs whether the exchange finished or threw, so an IOException still reaches the
            // caller after the disconnect.
            connection.disconnect();
        }
    }
}
