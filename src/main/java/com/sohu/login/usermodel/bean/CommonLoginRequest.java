/*
 * Adds no fields, so it carries only the common fields that BaseLoginRequest fills in.
 */
package com.sohu.login.usermodel.bean;

public class CommonLoginRequest extends BaseLoginRequest {
}
