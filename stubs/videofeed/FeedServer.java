/* Stand-in for the app's video feed server (not reachable here), on the JDK's own HTTP server.
 * It serves the feed JSON built from a data folder holding one subfolder per category, each with
 * its video files, and the files themselves; anything else is 404. Reach it through the settings
 * http.proxyHost=127.0.0.1 and http.proxyPort=<port>.
 * Run alone: java stubs/videofeed/FeedServer.java <data folder> <port> */
package videofeed;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

public class FeedServer {
    static final String FEED = "/Tik_Tok_Stars/webservices/get_video_data.php";
    static final String VIDEOS = "/Tik_Tok_Stars/videos/";

    public static void main(String[] args) throws IOException {
        start(new File(args[0]), Integer.parseInt(args[1]));
    }

    /** Starts the server on 127.0.0.1 (port 0 picks a free one); the feed answers 500 while the folder is missing. */
    public static HttpServer start(final File data, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String path = exchange.getRequestURI().getPath();
                File file = new File(data, path.startsWith(VIDEOS) ? path.substring(VIDEOS.length()) : "");
                int status = 404;
                byte[] body = new byte[0];
                if (path.equals(FEED)) {
                    status = data.isDirectory() ? 200 : 500;
                    body = feed(data).getBytes(StandardCharsets.UTF_8);
                } else if (path.startsWith(VIDEOS) && !path.contains("..") && file.isFile()) {
                    status = 200;
                    body = Files.readAllBytes(file.toPath());
                }
                exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
        });
        server.start();
        return server;
    }

    static String feed(File data) {
        StringBuilder json = new StringBuilder("{\"success\":1,\"message\":\"Video list\"");
        File[] categories = data.listFiles(File::isDirectory);
        if (categories == null) {
            return "{\"success\":0,\"message\":\"No data folder\"}";
        }
        Arrays.sort(categories);
        for (File category : categories) {
            json.append(",").append(quote(category.getName())).append(":[");
            File[] videos = category.listFiles(File::isFile);
            Arrays.sort(videos);
            for (int i = 0; i < videos.length; i++) {
                json.append(i == 0 ? "" : ",").append("{\"Video_Name\":").append(quote(videos[i].getName()))
                        .append(",\"Category_Name\":").append(quote(category.getName())).append("}");
            }
            json.append("]");
        }
        return json.append("}").toString();
    }

    static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
