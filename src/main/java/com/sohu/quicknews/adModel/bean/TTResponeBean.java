/*
 * Holds a name, an integer show rate and a list of ad config entries.
 */
package com.sohu.quicknews.adModel.bean;

import java.util.List;

public class TTResponeBean {

    public List<TTAdconfig> adconfig;
    public int show_rate;
    public String name;
}
