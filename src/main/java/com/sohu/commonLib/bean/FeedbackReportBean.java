/*
 * Lists the report reasons a user can choose, each with a numeric code and display text.
 */
package com.sohu.commonLib.bean;

public class FeedbackReportBean {
	public enum ReportType {
		/**
		 * The codes are not in declaration order (1, 2, 8, 5, 3, 7, 19), so use getType(), not
		 * ordinal(), whenever a code is needed.
		 */
		ARTICLE_ADV(1, "广告软文"), ARTICLE_PORN(2, "低俗色情"), ARTICLE_INCOMPLETE(8,
				"内容不完整"), ARTICLE_HYPE(5, "标题党"), ARTICLE_RUMOR(3, "常识性谣言"), ARTICLE_POLITICS(
				7, "政治谣言"), ARTICLE_ADULT_CONTENT(19, "涉及未成年人的不良内容")
		;

		private int type;
		private String desc;

		private ReportType(int type, String desc) {
			this.type = type;
			this.desc = desc;
		}

		public String getDesc() {
			return desc;
		}

		public int getType() {
			return type;
		}

		/**
		 * This setter and setType change the shared enum constant itself, so a change is seen
		 * everywhere that constant is used in the process.
		 */
		public void setDesc(String desc) {
			this.desc = desc;
		}

		public void setType(int type) {
			this.type = type;
		}
	}
}
