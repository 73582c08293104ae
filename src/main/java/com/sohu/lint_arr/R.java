package com.sohu.lint_arr;

public final class R {

	private R() {
	}
}
