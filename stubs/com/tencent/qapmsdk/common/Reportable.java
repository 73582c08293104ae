// Stand-in for the Tencent QAPM monitoring SDK (com.tencent.qapmsdk): what the SDK can report,
// which the code only names.
package com.tencent.qapmsdk.common;

public interface Reportable {
}
