/*
 * Holds DEFAULT_VALUE, a shared integer constant equal to zero.
 */
package app.ad.model;

public interface AdConstants {
    int DEFAULT_VALUE = 0;
}
