/*
 * Holds one mutable string key and its string value.
 */
package com.sohu.shdataanalysis.utils;

/**
 * 键值对
 *
 */
public class KeyValuePair {
	public KeyValuePair(String key, String value){
		this.key = key;
		this.value = value;
	}

	public String key;
	public String value;
}
