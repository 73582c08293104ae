package com.sohu.quicknews.shareModel.bean;

public class ShareParams {
}
