/*
 * Serializable wrapper around a list of native ad beans; the list is null until assigned.
 */
package com.sohu.quicknews.adModel;

import java.io.Serializable;
import java.util.List;

public class AdNativeListBean implements Serializable {

    public List<AdNativeBean> adList;
}
