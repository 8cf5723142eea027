/*
 * Static logging entry points taking a tag, a message and, for errors, a Throwable.
 */
package dravalio.draw.project.logging;

public final class Log {

    public static void logDebug(String tag, String msg) {
    }

    public static void logError(String tag, String msg, Throwable tr) {
    }
}
