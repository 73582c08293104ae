package com.sohu.flutter_dynamic_renderer;

public final class BuildConfig {

}
