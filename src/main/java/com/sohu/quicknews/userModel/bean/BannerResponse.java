/*
 * Wraps a BannerBean list behind a getter and setter; the list stays null until set.
 */
package com.sohu.quicknews.userModel.bean;

import java.util.List;

public class BannerResponse {
   List<BannerBean> playList;

   public List<BannerBean> getPlayList() {
      return playList;
   }

   public void setPlayList(List<BannerBean> playList) {
      this.playList = playList;
   }
}
