// Stand-in for the ByteDance AppLog SDK's IDBindCallback (closed SDK): the result of an id binding; the project only names the type.
package com.bytedance.applog.oneid;

public interface IDBindCallback {
}
