/*
 * Final class with no members apart from the implicit constructor.
 */
package com.sohu.login.usermodel.manager;

public final class WriteOutConstants {
}
