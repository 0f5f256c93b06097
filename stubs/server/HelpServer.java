/*
 * Replacement for the help centre's servers (the support SDK's hosts under app.garrimex.upload,
 * app.daltelio, core), which can't be had. On a loopback port it serves, from the editable data file
 * stubs/server/help.json, the endpoints the client calls:
 *   elva/api/initget        the SDK's settings (robot, FAQ key, MQTT broker)
 *   elva/api/faqs           FAQ sections with their questions   {faqkey, faqlist}
 *   elva/api/faqs1          the operation FAQ sections          {faqlist}
 *   elva/AIML/VERSION/LANG  the chatbot's AIML, made from the FAQ entries (keywords -> answer)
 *   elva/api/sdk/chatbot    a typed question: the bot answers from the FAQ entries that match it
 *   elva/api/uploadapi/video  an attachment upload (multipart or raw body), served back under files/
 *   elva/api/sdktrack/*, elva/api/point   tracking events, kept in memory
 * With an MQTT broker (the client's chat transport) it also plays the agent's side: it subscribes to
 * what the client publishes (topic/APP/USER/CMD, body the request's params) and answers on
 * elva/topic/APP/USER/CMD (body the answer's params): login is accepted, a private message is
 * acknowledged and the agent's reply, the answer of the FAQ entries that match it, follows on
 * .../pushChat; a rating (chat.evaluate) is kept in ratings; anything else (logout) is kept with
 * the events; each is acknowledged. The agent ends a conversation with endConversation (the
 * client's pushOverflagChat), after which the client shows its rating panel.
 *
 * Start: java server.HelpServer PORT HELP_FILE [MQTT_URI]   (PORT 0 picks a free port)
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.fusesource.mqtt.client.BlockingConnection;
import org.fusesource.mqtt.client.MQTT;
import org.fusesource.mqtt.client.Message;
import org.fusesource.mqtt.client.QoS;
import org.fusesource.mqtt.client.Topic;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

public final class HelpServer {
    private static final Gson GSON = new Gson();

    private final JsonObject data;
    private final HttpServer http;
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** Tracking events and ratings, in arrival order. */
    public final List<JsonObject> events = new CopyOnWriteArrayList<>();
    /** The ratings users gave their conversations (user, rating, suggestions, text, sessionId). */
    public final List<JsonObject> ratings = new CopyOnWriteArrayList<>();
    /** The conversations the agent has open (a user wrote to it): user -> app, from their topics. */
    public final Map<String, String> conversations = new ConcurrentHashMap<>();
    private final String mqttUri;
    private volatile BlockingConnection agent;

    public HelpServer(int port, Path helpFile, String mqttUri) throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(helpFile), StandardCharsets.UTF_8)).getAsJsonObject();
        this.mqttUri = mqttUri;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(Executors.newFixedThreadPool(2, run -> {
            Thread t = new Thread(run, "help-server");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::handle);
    }

    public static void main(String[] args) throws Exception {
        HelpServer server = new HelpServer(args.length > 0 ? Integer.parseInt(args[0]) : 0,
                Paths.get(args.length > 1 ? args[1] : "stubs/server/help.json"), args.length > 2 ? args[2] : null);
        server.start();
        System.out.println(server.baseUrl());
    }

    /**
     * Starts a server on a free loopback port and points the client at it: the system properties
     * ekko.help.baseUrl and (with a broker) ekko.help.mqtt, which the client reads where it builds
     * its URLs and its MQTT connection.
     */
    public static HelpServer startLocal(Path helpFile, String mqttUri) throws Exception {
        HelpServer server = new HelpServer(0, helpFile, mqttUri);
        server.start();
        System.setProperty("ekko.help.baseUrl", server.baseUrl());
        if (mqttUri != null) System.setProperty("ekko.help.mqtt", mqttUri);
        return server;
    }

    public void start() throws Exception {
        http.start();
        if (mqttUri != null) startAgent();
    }

    public void stop() {
        http.stop(0);
        try {
            if (agent != null) agent.disconnect();
        } catch (Exception ignored) {
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
        byte[] body = ex.getRequestBody().readAllBytes();
        byte[] out;
        String type = "application/json; charset=utf-8";
        if (path.startsWith("files/")) {
            out = files.get(path);
            type = "application/octet-stream";
        } else {
            JsonObject answer = route(path, body, ex.getRequestHeaders().getFirst("Content-Type"));
            out = answer == null ? null : GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        }
        if (path.startsWith("elva/AIML/")) {
            out = aiml().getBytes(StandardCharsets.UTF_8);
            type = "text/xml; charset=utf-8";
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(out == null ? 404 : 200, out == null || out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            if (out != null) os.write(out);
        }
    }

    private JsonObject route(String path, byte[] body, String contentType) {
        String text = new String(body, StandardCharsets.UTF_8);
        switch (path) {
            case "elva/api/initget":
            case "elva/api/init": {
                JsonObject init = ok();
                init.addProperty("appId", data.get("appId").getAsString());
                init.addProperty("robotName", data.get("robotName").getAsString());
                init.addProperty("robotVersion", data.get("robotVersion").getAsString());
                init.addProperty("faqKey", data.get("faqKey").getAsString());
                init.addProperty("welcome", data.get("welcome").getAsString());
                init.add("evaluation", data.get("evaluation"));
                init.addProperty("faqUrl", baseUrl() + "elva/api/faqs");
                init.addProperty("faqOpUrl", baseUrl() + "elva/api/faqs1");
                init.addProperty("aimlServer", baseUrl() + "elva");
                init.addProperty("uploadUrl", baseUrl() + "elva/api/uploadapi/video");
                if (mqttUri != null) init.addProperty("mqtt", mqttUri);
                return init;
            }
            case "elva/api/faqs": {
                JsonObject faqs = ok();
                faqs.addProperty("faqkey", data.get("faqKey").getAsString());
                faqs.add("faqlist", data.getAsJsonArray("sections"));
                return faqs;
            }
            case "elva/api/faqs1": {
                JsonObject faqs = ok();
                faqs.add("faqlist", data.getAsJsonArray("opSections"));
                return faqs;
            }
            case "elva/api/sdk/chatbot": {
                JsonObject request = JsonParser.parseString(text).getAsJsonObject();
                JsonObject message = request.has("message") ? request.getAsJsonObject("message") : new JsonObject();
                String question = message.has("msg") ? message.get("msg").getAsString() : "";
                JsonObject answer = ok();
                answer.add("data", botAnswer(question));
                return answer;
            }
            case "elva/api/uploadapi/video": {
                String name = "files/" + UUID.randomUUID() + fileName(text, contentType);
                files.put(name, part(body, contentType));
                JsonObject uploaded = ok();
                uploaded.addProperty("url", baseUrl() + name);
                uploaded.addProperty("status", "ok");
                return uploaded;
            }
            default:
                if (path.startsWith("elva/api/sdktrack/") || path.equals("elva/api/point")) {
                    JsonObject event = new JsonObject();
                    event.addProperty("path", path);
                    event.addProperty("body", text);
                    events.add(event);
                    return ok();
                }
                return path.startsWith("elva/AIML/") ? ok() : null;
        }
    }

    private static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("flag", true);
        o.addProperty("state", "ok");
        return o;
    }

    /** The file name of a multipart part ("" when absent), keeping its extension for the URL. */
    private static String fileName(String text, String contentType) {
        if (contentType == null || !contentType.contains("multipart")) return "";
        int at = text.indexOf("filename=\"");
        if (at < 0) return "";
        String name = text.substring(at + 10, text.indexOf('"', at + 10));
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot);
    }

    /** The bytes of the first part of a multipart body, or the whole body. */
    private static byte[] part(byte[] body, String contentType) {
        if (contentType == null || !contentType.contains("boundary=")) return body;
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
        int start = text.indexOf("\r\n\r\n", text.indexOf(boundary));
        int end = text.indexOf("\r\n" + boundary, start);
        if (start < 0 || end < 0) return body;
        return text.substring(start + 4, end).getBytes(StandardCharsets.ISO_8859_1);
    }

    // ---- the bot: answers from the FAQ entries that match ----

    private static List<String> keywords(JsonObject faq) {
        List<String> words = new ArrayList<>();
        if (faq.has("keywords")) {
            for (JsonElement k : faq.getAsJsonArray("keywords")) words.add(k.getAsString().toLowerCase(Locale.ROOT));
        }
        return words;
    }

    private static List<String> words(String text) {
        List<String> words = new ArrayList<>();
        for (String w : text.toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}]+")) {
            if (!w.isEmpty()) words.add(w);
        }
        return words;
    }

    /** The valid FAQ entry with the most keywords in the question, or null when none matches. */
    JsonObject bestFaq(String question) {
        List<String> asked = words(question);
        JsonObject best = null;
        int bestScore = 0;
        for (JsonElement s : data.getAsJsonArray("sections")) {
            for (JsonElement f : s.getAsJsonObject().getAsJsonArray("faqs")) {
                JsonObject faq = f.getAsJsonObject();
                if (faq.get("isValid").getAsInt() != 1) continue;
                int score = 0;
                for (String k : keywords(faq)) if (asked.contains(k)) score++;
                if (score > bestScore) {
                    bestScore = score;
                    best = faq;
                }
            }
        }
        return best;
    }

    /** {msg, alicekm:{type, id}, question} for a match, else {msg: fallback}. */
    JsonObject botAnswer(String question) {
        JsonObject reply = new JsonObject();
        JsonObject faq = bestFaq(question);
        if (faq == null) {
            reply.addProperty("msg", data.get("fallback").getAsString());
            return reply;
        }
        reply.addProperty("msg", faq.get("content").getAsString());
        reply.addProperty("question", faq.get("question").getAsString());
        JsonObject km = new JsonObject();
        km.addProperty("type", "faq");
        km.addProperty("id", faq.get("kmMainid").getAsString());
        reply.add("alicekm", km);
        return reply;
    }

    /**
     * The chatbot's AIML: a welcome category, then for every keyword of every valid FAQ entry the
     * four patterns that put the keyword anywhere in the question, answering with the entry.
     */
    String aiml() {
        StringBuilder x = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<aiml version=\"1.0\">\n");
        category(x, "DEFAULTWELCOMETEXT", "<msgs><msg>" + esc(data.get("welcome").getAsString()) + "</msg></msgs>");
        for (JsonElement s : data.getAsJsonArray("sections")) {
            for (JsonElement f : s.getAsJsonObject().getAsJsonArray("faqs")) {
                JsonObject faq = f.getAsJsonObject();
                if (faq.get("isValid").getAsInt() != 1) continue;
                String template = "<msgs><msg>" + esc(faq.get("content").getAsString()) + "</msg><alicekm><type>faq</type><id>"
                        + esc(faq.get("kmMainid").getAsString()) + "</id></alicekm></msgs>";
                for (String k : keywords(faq)) {
                    String word = k.toUpperCase(Locale.ROOT);
                    for (String pattern : new String[]{word, "* " + word, word + " *", "* " + word + " *"}) {
                        category(x, pattern, template);
                    }
                }
            }
        }
        return x.append("</aiml>\n").toString();
    }

    private static void category(StringBuilder x, String pattern, String template) {
        x.append("<category><pattern>").append(pattern).append("</pattern><template>").append(template).append("</template></category>\n");
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    // ---- the agent's side of the chat, over MQTT ----

    private void startAgent() throws Exception {
        MQTT mqtt = new MQTT();
        mqtt.setHost(mqttUri);
        mqtt.setClientId("help-agent-" + UUID.randomUUID().toString().substring(0, 8));
        BlockingConnection connection = mqtt.blockingConnection();
        connection.connect();
        connection.subscribe(new Topic[]{new Topic("topic/#", QoS.AT_LEAST_ONCE)});
        agent = connection;
        Thread t = new Thread(() -> {
            while (connection.isConnected()) {
                try {
                    Message m = connection.receive();
                    m.ack();
                    answer(connection, m.getTopic(), new String(m.getPayload(), StandardCharsets.UTF_8));
                } catch (Exception e) {
                    if (!connection.isConnected()) return;
                }
            }
        }, "help-agent");
        t.setDaemon(true);
        t.start();
    }

    /** topic/APP/USER/CMD with the params as body: the answer goes to elva/topic/APP/USER/CMD. */
    private void answer(BlockingConnection connection, String topic, String payload) throws Exception {
        String[] parts = topic.split("/");
        if (parts.length < 4) return;
        String cmd = parts[3];
        JsonObject params = JsonParser.parseString(payload).getAsJsonObject();
        JsonObject out = ok();
        switch (cmd) {
            case "chat.evaluate": {
                JsonObject rating = params.deepCopy();
                rating.addProperty("user", parts[2]);
                ratings.add(rating);
                break;
            }
            case "login":
                out.addProperty("msg", data.get("agentGreeting").getAsString());
                break;
            case "chat.private": {
                conversations.put(parts[2], parts[1]);
                if (params.has("timeStamp")) out.add("timeStamp", params.get("timeStamp"));
                send(connection, parts, cmd, out);
                // the agent's reply, pushed as a new message
                JsonObject answer = botAnswer(params.has("msg") ? params.get("msg").getAsString() : "");
                answer.addProperty("flag", true);
                answer.addProperty("nickname", data.get("agentName").getAsString());
                answer.addProperty("time", System.currentTimeMillis());
                send(connection, parts, "pushChat", answer);
                return;
            }
            default:
                JsonObject event = new JsonObject();
                event.addProperty("path", "mqtt/" + cmd);
                event.addProperty("body", payload);
                events.add(event);
        }
        send(connection, parts, cmd, out);
    }

    /**
     * The agent ends the user's open conversation: the end-of-conversation push (pushOverflagChat,
     * with the data file's storeReview setting). False when the user has none open.
     */
    public boolean endConversation(String user) throws Exception {
        String app = conversations.remove(user);
        if (app == null || agent == null) return false;
        JsonObject end = ok();
        end.addProperty("storeReview", data.has("storeReview") ? data.get("storeReview").getAsString() : "no");
        send(agent, new String[]{"topic", app, user}, "pushOverflagChat", end);
        return true;
    }

    private static void send(BlockingConnection connection, String[] parts, String cmd, JsonObject reply) throws Exception {
        String topic = "elva/topic/" + parts[1] + "/" + parts[2] + "/" + cmd;
        connection.publish(topic, GSON.toJson(reply).getBytes(StandardCharsets.UTF_8), QoS.AT_LEAST_ONCE, false);
    }
}
