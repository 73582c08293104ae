// Stand-in for the Baidu ad SDK (com.baidu.mobad.feeds): the settings of a native request. The
// stand-in answers every request "no ad", so it keeps none of them.
package com.baidu.mobad.feeds;

public class RequestParameters {
    RequestParameters() {
    }

    public static class Builder {
        /** The kind of download confirmation. */
        public Builder h(int confirmPolicy) {
            return this;
        }

        /** The count of ads asked for. */
        public Builder c(int count) {
            return this;
        }

        /** One extra value passed to the SDK. */
        public Builder b(String key, String value) {
            return this;
        }

        public RequestParameters d() {
            return build();
        }

        public RequestParameters build() {
            return new RequestParameters();
        }
    }
}
