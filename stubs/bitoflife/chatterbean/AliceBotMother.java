/*
 * Stand-in for ChatterBean's AliceBotMother (bitoflife.chatterbean, not served by any registry):
 * builds an AliceBot from the AIML files under a folder. Only the members the app calls
 * (app.daltelio.chat.AliceBotManager).
 */
package bitoflife.chatterbean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AliceBotMother {
    private boolean ready;

    public void setUp() {
        ready = true;
    }

    /**
     * Loads every AIML file found under path (the bot's download folder); null when there is none.
     * name and version name the bot, as the files were downloaded for them.
     */
    public AliceBot newInstance(String path, String name, String version) throws Exception {
        if (!ready || path == null) {
            return null;
        }
        List<File> files = new ArrayList<>();
        collect(new File(path), files);
        AliceBot bot = new AliceBot(name);
        for (File f : files) {
            bot.load(f);
        }
        return bot.size() == 0 ? null : bot;
    }

    private static void collect(File f, List<File> into) {
        File[] children = f.listFiles();
        if (children == null) {
            if (f.isFile()) into.add(f);
            return;
        }
        for (File c : children) collect(c, into);
    }
}
