// Stand-ins for the two servers that the app calls and that can't be had here, run by stubs/start:
// - the clinic-finder back end, http://api.clinic-finder.example on 127.0.0.1:80:
//   GET /v1/facility?facility_id=N&facility_name=... answers {"facilities": {...}} with the facility
//   that stubs/facilities.tsv holds under that id ("" for an empty field), or {} for an unknown id;
// - SamPay, the mobile-money billing gateway, https://samafricaonline.com on 127.0.0.1:443 with the
//   self-signed certificate in stubs/samafrica.p12: POST /sam_pay/public/ra_register registers a
//   payment when app_key, amount, account and service are given, answering a new token as its data,
//   and /sam_pay/public/ra_confirm always answers that the payment is not completed.
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class Servers {

    public static void main(String[] args) throws Exception {
        char[] password = "changeit".toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream("samafrica.p12")) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keyManagers.getKeyManagers(), null, null);
        HttpsServer samPay = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        samPay.setHttpsConfigurator(new HttpsConfigurator(ssl));
        samPay.createContext("/sam_pay/public/ra_register", Servers::register);
        samPay.createContext("/sam_pay/public/ra_confirm", exchange -> answer(exchange,
                "{\"statuscode\":\"402\",\"statusmessage\":\"The payment is not completed\"}"));
        samPay.start();

        List<String> facilities = Files.readAllLines(Paths.get("facilities.tsv"));
        HttpServer clinicFinder = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        clinicFinder.createContext("/v1/facility", exchange -> facility(exchange, facilities));
        clinicFinder.start();
    }

    static void facility(HttpExchange exchange, List<String> facilities) throws IOException {
        String id = query(exchange.getRequestURI().getRawQuery()).get("facility_id");
        String[] fields = facilities.get(0).split("\t");
        StringBuilder json = new StringBuilder("{");
        for (String line : facilities.subList(1, facilities.size())) {
            String[] values = line.split("\t", -1);
            if (values[0].equals(id)) {
                json.append("\"facilities\":{");
                for (int i = 0; i < fields.length; i++) {
                    json.append(i == 0 ? "" : ",").append(quote(fields[i])).append(':').append(quote(values[i]));
                }
                json.append('}');
            }
        }
        answer(exchange, json.append('}').toString());
    }

    static void register(HttpExchange exchange) throws IOException {
        Map<String, String> body = new HashMap<>();
        Matcher pair = Pattern.compile("\"(\\w+)\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"")
                .matcher(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        while (pair.find()) {
            body.put(pair.group(1), pair.group(2));
        }
        for (String required : new String[] {"app_key", "amount", "account", "service"}) {
            if (body.getOrDefault(required, "").isEmpty()) {
                answer(exchange, "{\"statuscode\":\"400\",\"statusmessage\":\"Missing " + required + "\",\"data\":\"\"}");
                return;
            }
        }
        answer(exchange, "{\"statuscode\":\"200\",\"statusmessage\":\"Payment request registered\",\"data\":"
                + quote(UUID.randomUUID().toString()) + "}");
    }

    static Map<String, String> query(String query) {
        Map<String, String> parameters = new HashMap<>();
        for (String parameter : query == null ? new String[0] : query.split("&")) {
            String[] nameValue = parameter.split("=", 2);
            parameters.put(nameValue[0], nameValue.length < 2 ? "" : URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8));
        }
        return parameters;
    }

    static String quote(String text) {
        return '"' + text.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
    }

    static void answer(HttpExchange exchange, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
