/*
 * Sends each text to standard output as its own line.
 */
package app.console;

public class ConsolePrinter implements TextSink {

    @Override
    public void write(String text) {
        System.out.println(text);
    }
}
