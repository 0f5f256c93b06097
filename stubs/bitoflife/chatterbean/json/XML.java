/*
 * Stand-in for ChatterBean's bundled copy of org.json's XML (bitoflife.chatterbean.json): turns an
 * XML fragment into a JSONObject, each element a key, its text the value, or an object when it has
 * child elements; a repeated element becomes an array. Only the member the app calls.
 */
package bitoflife.chatterbean.json;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.json.JSONException;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class XML {
    public static JSONObject toJSONObject(String xml) throws JSONException {
        JSONObject out = new JSONObject();
        if (xml == null || xml.trim().isEmpty()) return out;
        try {
            Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new InputSource(new StringReader("<xml>" + xml + "</xml>"))).getDocumentElement();
            fill(out, root);
        } catch (JSONException e) {
            throw e;
        } catch (Exception e) {
            throw new JSONException(e.getMessage());
        }
        return out;
    }

    private static void fill(org.json.JSONObject into, Element parent) throws JSONException {
        NodeList children = parent.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            Node n = children.item(i);
            if (!(n instanceof Element)) continue;
            Element e = (Element) n;
            Object value;
            if (e.getElementsByTagName("*").getLength() > 0) {
                JSONObject child = new JSONObject();
                fill(child, e);
                value = child;
            } else {
                value = e.getTextContent();
            }
            into.accumulate(e.getTagName(), value);
        }
    }
}
