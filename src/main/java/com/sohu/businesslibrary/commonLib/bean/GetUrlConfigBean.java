/*
 * Wraps the list of promotion positions returned for a URL config request, as a single list field
 * with a getter and setter.
 */
package com.sohu.businesslibrary.commonLib.bean;

import java.util.List;

public class GetUrlConfigBean {

	/**
	 * {"adList":[{"positionID":"GuessLike","posSpm":""},{"positionID":"ZQZFiveScroll","posSpm":""},
	 * {"positionID":"NewsCreativeHotBanner_01","posSpm":"5-2-0-1-01","bgUrl":"","titles":["监票现场","直升机起火","水电","6米新","还是"],"isShowTitle":true,"titleColor":"white"}]}}
	 *
	 */
	private List<PromotionPositionBean> adList;

	/**
	 * Stays null until set, and the getter hands back the stored list reference itself.
	 */
	public List<PromotionPositionBean> getAdList() {
		return adList;
	}

	public void setAdList(List<PromotionPositionBean> adList) {
		this.adList = adList;
	}

}
