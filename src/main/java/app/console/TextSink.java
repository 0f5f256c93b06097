/*
 * Single-method text output contract, implemented by ConsolePrinter via standard output.
 */
package app.console;

public interface TextSink {
    void write(String text);
}
