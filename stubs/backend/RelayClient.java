// Part of the backend stand-in: the client side of its relays (/stub/im/, /stub/rtm/), which the IM
// and RTM stand-ins on the app's side call.
package backend;

import org.json.JSONObject;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public final class RelayClient {
    /** POSTs a form (names and values in turn) to <api.base.url>/stub/<path>; null when the relay cannot be reached. */
    public static JSONObject post(String path, String... form) {
        try {
            StringBuilder body = new StringBuilder();
            for (int i = 0; i < form.length; i += 2) {
                body.append(i == 0 ? "" : "&").append(form[i]).append('=').append(URLEncoder.encode(String.valueOf(form[i + 1]), "UTF-8"));
            }
            String base = System.getProperty("api.base.url", "http://127.0.0.1/").replaceAll("/+$", "");
            HttpURLConnection c = (HttpURLConnection) new URL(base + "/stub/" + path).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream()) {
                return new JSONObject(new String(BackendServer.readAll(in), StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            return null;
        }
    }
}
