/*
 * Sends one blocking HTTP POST with the entity as UTF-8 bytes and reads the whole response body
 * into memory. Any exception is printed and turned into an empty array, including a connect or
 * read timeout after 10 seconds or an error status that makes getInputStream throw. A zero-length
 * result therefore covers both a failure and an empty reply. The call blocks, so on Android it has
 * to run off the main thread.
 */
package net.mirerex.afanti.pay2;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Posts a text entity to a URL and returns the reply body (an empty body when the post fails).
 */
public class HttpPoster {

    public static byte[] post(String url, String entity) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            // setDoOutput(true) must be set before getOutputStream, or the body cannot be written.
            connection.setDoOutput(true);
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            OutputStream out = connection.getOutputStream();
            out.write(entity.getBytes("UTF-8"));
            out.close();
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int n;
            // Each read appends up to 1024 bytes, and read returns -1 at the end of the stream.
            while ((n = in.read(buffer)) != -1) {
                body.write(buffer, 0, n);
            }
            in.close();
            return body.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
            return new byte[0];
        }
    }
}
