/*
 * Single-method contract that maps a target object and a file list to an Object array, with a list
 * of IOExceptions passed alongside.
 */
package app.play.protocol;

import java.io.File;
import java.io.IOException;
import java.util.List;

public interface FileProcessor {

    public Object[] process(Object target, List<File> files, List<IOException> exceptions);
}
