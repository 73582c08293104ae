package com.sohu.commonLib.bean.request;

import com.sohu.commonLib.bean.base.BaseRequest;

import java.util.List;

/**
 * 请求参数 上传通讯录, 每项一个联系人的名字和号码
 */
public class SubmitContactsRequest extends BaseRequest {
    private List<Contact> addressBooks;

    public SubmitContactsRequest(List<Contact> addressBooks) {
        this.addressBooks = addressBooks;
    }

    public List<Contact> getAddressBooks() {
        return addressBooks;
    }

    public static class Contact {
        private String name;
        private String mobile;

        public Contact(String name, String mobile) {
            this.name = name;
            this.mobile = mobile;
        }

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
