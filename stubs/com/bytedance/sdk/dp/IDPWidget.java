// Stand-in for the Pangle content (DP) SDK's IDPWidget (closed SDK): a content widget; the project only holds a field of this type.
package com.bytedance.sdk.dp;

public interface IDPWidget {
}
