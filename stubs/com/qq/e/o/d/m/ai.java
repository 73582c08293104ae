// Stand-in for the HX ad SDK (com.qq.e.o): the ad source settings under the name the newer
// delegates use.
package com.qq.e.o.d.m;

import com.qq.e.o.data.model.AdInfo;

public interface ai extends AdInfo {
}
