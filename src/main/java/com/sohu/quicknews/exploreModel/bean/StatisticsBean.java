package com.sohu.quicknews.exploreModel.bean;

public class StatisticsBean {
}
