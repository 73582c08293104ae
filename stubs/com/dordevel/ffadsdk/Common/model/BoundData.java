// Stand-in for the ffadsdk ad SDK (com.dordevel.ffadsdk): the data bound to a video ad view, of
// which the code reads nothing.
package com.dordevel.ffadsdk.Common.model;

public class BoundData {
}
