// Stand-in for the iFlytek speech SDK (com.iflytek.cloud): recognized speech. The stand-in
// recognizes none, so none is ever handed out.
package com.iflytek.cloud;

public interface RecognizerResult {
    String getResultString();
}
