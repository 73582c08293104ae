/*
 * Plain data holder for a certification response, with public fields set directly by callers and a
 * toString that prints every field in a braced name='value' form.
 */
package com.sohu.quicknews.certifyModel.bean;

public class CertifyBean {

    public String result;

    public int coin;
    /**
     * 	message字段
     */
    public String message;
    /**
     * 	title字段
     */
    public String title;

    public String buttonTag;
    /**
     * 	用户昵称
     */
    public String userName;
    /**
     * 	身份信息
     */
    public String identity;

    /**
     * String fields are wrapped in single quotes and coin is printed bare; a null string prints as
     * the text null, so an unset result gives result='null'.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("CertifyBean{");
        sb.append("result='").append(result).append('\'');
        sb.append(", coin=").append(coin);
        sb.append(", message='").append(message).append('\'');
        sb.append(", title='").append(title).append('\'');
        sb.append(", buttonTag='").append(buttonTag).append('\'');
        sb.append(", userName='").append(userName).append('\'');
        sb.append(", identity='").append(identity).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
