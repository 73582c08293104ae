/*
 * One creative asset: its AdMaterialType code, content string, size and duration.
 */
package app.ad.model;

public interface AdMaterial {

    int getMaterialType();

    String getContent();

    int getWidth();

    int getHeight();

    int getDuration();
}
