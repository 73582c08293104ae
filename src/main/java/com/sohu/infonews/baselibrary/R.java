package com.sohu.infonews.baselibrary;

public final class R {
    private R() {}
}
