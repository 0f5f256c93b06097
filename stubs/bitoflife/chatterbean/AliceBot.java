/*
 * Stand-in for ChatterBean's AliceBot (bitoflife.chatterbean, not served by any registry): an AIML
 * bot of categories (pattern -> template). A pattern is upper-case words where "*" or "_" stands
 * for one or more words; the input is upper-cased and stripped of punctuation, and the first
 * category whose pattern matches it gives the answer, its template as XML text. Only the members the
 * app calls (app.daltelio.chat.AliceBotManager).
 */
package bitoflife.chatterbean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class AliceBot {
    private final String name;
    private final List<String[]> patterns = new ArrayList<>();
    private final List<String> templates = new ArrayList<>();

    public AliceBot(String name) {
        this.name = name;
    }

    /** Adds the categories of one AIML file; a file that isn't AIML adds none. */
    void load(File file) {
        try {
            Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file);
            NodeList categories = doc.getElementsByTagName("category");
            for (int i = 0; i < categories.getLength(); i++) {
                Element c = (Element) categories.item(i);
                Node pattern = c.getElementsByTagName("pattern").item(0);
                Node template = c.getElementsByTagName("template").item(0);
                if (pattern == null || template == null) continue;
                patterns.add(words(pattern.getTextContent()));
                templates.add(inner(template));
            }
        } catch (Exception ignored) {
            // not an AIML file
        }
    }

    int size() {
        return patterns.size();
    }

    /** The template of the first matching category, as XML; "" when none matches. */
    public String respondXml(String input) {
        String[] in = words(input == null ? "" : input);
        for (int i = 0; i < patterns.size(); i++) {
            if (match(patterns.get(i), 0, in, 0)) return templates.get(i);
        }
        return "";
    }

    private static boolean match(String[] p, int pi, String[] in, int ii) {
        if (pi == p.length) return ii == in.length;
        if (p[pi].equals("*") || p[pi].equals("_")) {
            for (int k = ii + 1; k <= in.length; k++) {
                if (match(p, pi + 1, in, k)) return true;
            }
            return false;
        }
        return ii < in.length && p[pi].equals(in[ii]) && match(p, pi + 1, in, ii + 1);
    }

    private static String[] words(String text) {
        String t = text.toUpperCase(Locale.ROOT).replaceAll("[^\\p{L}\\p{N}*_]+", " ").trim();
        return t.isEmpty() ? new String[0] : t.split(" ");
    }

    private static String inner(Node template) throws Exception {
        StringBuilder out = new StringBuilder();
        javax.xml.transform.Transformer tf = javax.xml.transform.TransformerFactory.newInstance().newTransformer();
        tf.setOutputProperty(javax.xml.transform.OutputKeys.OMIT_XML_DECLARATION, "yes");
        NodeList children = template.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            java.io.StringWriter w = new java.io.StringWriter();
            tf.transform(new javax.xml.transform.dom.DOMSource(children.item(i)), new javax.xml.transform.stream.StreamResult(w));
            out.append(w);
        }
        return out.toString();
    }
}
