/*
 * Serializable wrapper holding a list of AdNativeBean records.
 */
package com.sohu.quicknews.adModel;

import java.io.Serializable;
import java.util.List;

public class AdNativeListBean  implements Serializable {
    public List<AdNativeBean> adList;
}
