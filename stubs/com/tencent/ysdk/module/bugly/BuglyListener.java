/* Stand-in for the Tencent YSDK crash-report listener: the stand-in reports no crashes, so it asks nothing of it. */
package com.tencent.ysdk.module.bugly;

public interface BuglyListener {
}
