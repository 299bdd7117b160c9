// Stand-in for the Pangle content (DP) SDK's IDPWidgetFactory (closed SDK): builds the content widgets.
package com.bytedance.sdk.dp;

public interface IDPWidgetFactory {
    /** The news feed with its channel tabs, or null when there is no content. */
    IDPWidget createNewsTabs();

    /** The full-screen short-video feed, or null when there is no content. */
    IDPWidget createDraw();
}
