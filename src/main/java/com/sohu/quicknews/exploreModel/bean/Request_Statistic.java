package com.sohu.quicknews.exploreModel.bean;

public class Request_Statistic {
}
