/*
 * Marker interface with no members; implementing it adds no methods.
 */
package app.ad.model;

public interface AdTag {
}
