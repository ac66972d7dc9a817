// Stand-in for the company-search site that Config.SERVER_URL names: a small HTTP server that
// answers /companysearch.php?name=<word> from stubs/companies.txt, with the companies whose name
// contains the word, ignoring case, as the results table that HTMLParser reads.
// Start it by hand with: java stubs/CompanySearchSite.java <port>

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Locale;

public class CompanySearchSite {

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/companysearch.php", exchange -> {
            String word = "";
            String query = exchange.getRequestURI().getRawQuery();
            for (String pair : query == null ? new String[0] : query.split("&")) {
                if (pair.startsWith("name=")) {
                    word = URLDecoder.decode(pair.substring(5), StandardCharsets.UTF_8).trim();
                }
            }
            byte[] body = page(word).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    static String page(String word) throws IOException {
        StringBuilder html = new StringBuilder("<html><body>");
        if (!word.isEmpty()) {
            html.append("<div class=\"boardcontainer\"><table>")
                    .append("<tr><th>Company</th><th>0870</th><th>0844</th><th>Alternative</th><th>Freephone</th></tr>");
            for (String line : Files.readAllLines(Paths.get("stubs", "companies.txt"), StandardCharsets.UTF_8)) {
                String[] cells = line.split("\\|", -1);
                if (line.startsWith("#") || cells.length != 6
                        || !cells[0].toLowerCase(Locale.ROOT).contains(word.toLowerCase(Locale.ROOT))) {
                    continue;
                }
                html.append("<tr><td>").append(cells[0]).append("</td>");
                for (int i = 1; i <= 4; i++) {
                    html.append("<td>").append(spaced(cells[i])).append("</td>");
                }
                // The site starts the other information with a marker that the reader drops.
                html.append("<td>*").append(cells[5]).append("</td></tr>");
            }
            html.append("</table></div>");
        }
        return html.append("</body></html>").toString();
    }

    // Writes 08701234567 as the site does: "0870&nbsp;123 4567".
    private static String spaced(String number) {
        return number.length() < 8 ? number
                : number.substring(0, 4) + "&nbsp;" + number.substring(4, 7) + " " + number.substring(7);
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]));
        System.out.println("Company-search stand-in on http://127.0.0.1:" + args[0] + "/companysearch.php");
    }
}
