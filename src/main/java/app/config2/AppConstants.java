/*
 * Holds the APP_ID string constant shared through the AppConstants interface.
 */
package app.config2;

public interface AppConstants {
    String APP_ID = "16107";
}
