// Stand-in for the Pangle content (DP) SDK's IDPWidget (closed SDK): a content widget (news tabs, short-video feed) shown as a fragment.
package com.bytedance.sdk.dp;

import androidx.fragment.app.Fragment;

public interface IDPWidget {
    Fragment getFragment();
}
