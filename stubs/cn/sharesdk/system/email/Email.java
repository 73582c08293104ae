// Stand-in for ShareSDK (cn.sharesdk): the name of the Email platform, as the app spells it.
package cn.sharesdk.system.email;

public final class Email {
    public static final String NAME = "Email";

    private Email() {
    }
}
