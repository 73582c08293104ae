/*
 * Holds one process-wide debug switch that other code reads and sets.
 */
package debug;

public class DebugFlags {
    public static boolean enabled;

    public DebugFlags() {
    }
}
