// Stand-in for ShareSDK (cn.sharesdk): the hook to restyle the SDK's sign-in page, which the
// stand-in never shows.
package cn.sharesdk.framework.authorize;

public class AuthorizeAdapter {
    public void onCreate() {
    }

    protected void hideShareSDKLogo() {
    }
}
