package garrimex.evaluation;

/**
 * The FAQ search's current key: ChatUtils.sortMatchItems ranks the FAQ entries by how often their
 * text holds it.
 */
public class ChatConfig2 {
    public static String splitDelimiter = "";
}
