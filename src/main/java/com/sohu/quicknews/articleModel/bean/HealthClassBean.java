package com.sohu.quicknews.articleModel.bean;

import java.util.List;

/**
 * 健康课堂: 今日题目、是否已答(isFinish 为 1)、答对题数和往期问答
 */
public class HealthClassBean {

    private TodayInfoBean todayInfo;

    public TodayInfoBean getTodayInfo() {
        return todayInfo;
    }

    public void setTodayInfo(TodayInfoBean todayInfo) {
        this.todayInfo = todayInfo;
    }

    public static class TodayInfoBean {
        private int isFinish;
        private String title;
        private int correctCount;
        private String indexPageUrl;
        private String questionPageUrl;
        private List<OptionArrayBean> optionArray;
        private List<BannerListBean> bannerList;

        public int getIsFinish() {
            return isFinish;
        }

        public void setIsFinish(int isFinish) {
            this.isFinish = isFinish;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getCorrectCount() {
            return correctCount;
        }

        public void setCorrectCount(int correctCount) {
            this.correctCount = correctCount;
        }

        public String getIndexPageUrl() {
            return indexPageUrl;
        }

        public void setIndexPageUrl(String indexPageUrl) {
            this.indexPageUrl = indexPageUrl;
        }

        public String getQuestionPageUrl() {
            return questionPageUrl;
        }

        public void setQuestionPageUrl(String questionPageUrl) {
            this.questionPageUrl = questionPageUrl;
        }

        public List<OptionArrayBean> getOptionArray() {
            return optionArray;
        }

        public void setOptionArray(List<OptionArrayBean> optionArray) {
            this.optionArray = optionArray;
        }

        public List<BannerListBean> getBannerList() {
            return bannerList;
        }

        public void setBannerList(List<BannerListBean> bannerList) {
            this.bannerList = bannerList;
        }

        public static class OptionArrayBean {
            private String optionDesc;

            public String getOptionDesc() {
                return optionDesc;
            }

            public void setOptionDesc(String optionDesc) {
                this.optionDesc = optionDesc;
            }
        }

        /**
         * showType: 1 答对, 2 答错, 0 未答
         */
        public static class BannerListBean {
            private int showType;
            private String question;
            private String answer;

            public int getShowType() {
                return showType;
            }

            public void setShowType(int showType) {
                this.showType = showType;
            }

            public String getQuestion() {
                return question;
            }

            public void setQuestion(String question) {
                this.question = question;
            }

            public String getAnswer() {
                return answer;
            }

            public void setAnswer(String answer) {
                this.answer = answer;
            }
        }
    }
}
