/*
 * Identifies a rule by id and pt and carries an integer flags value.
 */
package app.ad.model;

public interface AdRule {

    String getId();

    String getPt();

    int getFlags();
}
