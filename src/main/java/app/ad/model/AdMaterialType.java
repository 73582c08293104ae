/*
 * Integer codes for the kind of asset an AdMaterial reports.
 */
package app.ad.model;

public interface AdMaterialType {
    int MATERIAL_IMAGE = 1;
    int MATERIAL_VIDEO = 2;
    int MATERIAL_ZIP = 3;
    int MATERIAL_TEXT = 4;
    int MATERIAL_OTHER = 5;
}
