/*
 * Creates a new instance of T on each call; failures of reflective construction are passed on to
 * the caller.
 */
package com.sohu.uilib.widget.image.decoder;

import java.lang.reflect.InvocationTargetException;

public interface DecoderFactory<T> {

    T newInstance() throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException;

}
