package com.sohu.quicknews.guessModel.bean;

public class EnterGuessResponseBean {
}
