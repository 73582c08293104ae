// Stand-in for ShareSDK (cn.sharesdk): the name of the ShortMessage platform, as the app spells it.
package cn.sharesdk.system.text;

public final class ShortMessage {
    public static final String NAME = "ShortMessage";

    private ShortMessage() {
    }
}
