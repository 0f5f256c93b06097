/*
 * Small helpers that turn a map into a JSON string and read text files; readFirstFileInDir reads
 * the first listed entry of a directory through readFile.
 */
package app.garrimex.upload;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Map;

import org.json.JSONObject;

public class FileHelper {
    public static String mapToJson(Map<String, Object> data) {
        JSONObject json = new JSONObject(data);
        return json.toString();
    }

    /**
     * Lines are joined with no separator, so line breaks are dropped. Any IOException returns an
     * empty string rather than partial text.
     */
    public static String readFile(String fileName) {
        StringBuilder builder = new StringBuilder();
        String line;
        try (FileInputStream fins = new FileInputStream(fileName);
             BufferedReader reader = new BufferedReader(new InputStreamReader(fins))) {
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }


        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
        return builder.toString();
    }

    /**
     * The file name is appended to path directly, so path must end with a separator. listFiles has
     * no guaranteed order, and a missing or empty directory yields an empty string.
     */
    public static String readFirstFileInDir(String path) {
        String content = "";
        File cacheDirFile = new File(path);
        File[] cacheFile = cacheDirFile.listFiles();
        if (cacheFile != null && cacheFile.length > 0) {
            String fileName = cacheFile[0].getName();
            if (!ChatUtils.isEmpty(fileName)) {
                content = readFile(path + fileName);
            }
        }
        return content;
    }

}
