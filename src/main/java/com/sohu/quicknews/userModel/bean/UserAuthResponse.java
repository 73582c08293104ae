package com.sohu.quicknews.userModel.bean;

public class UserAuthResponse {
     /**
      * Codes are not contiguous: 5 to 20 have no listed meaning.
      */
     public int result; // 0:错误  1:匹配成功 2：匹配失败 3:超过7次  4:接口解析地址失败 21:已使用过 22:用户异常
}
