/*
 * Abstraction for any source that supplies an identifier string.
 */
package com.sohu.shdataanalysis.identity;

/**
 * id 提供者
 */
public interface IdProvider {
    String getId();
}
