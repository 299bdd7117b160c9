// Stand-in for the Pangle content (DP) SDK's entry DPSdk (closed SDK): the content service can't be had, so it builds no widget.
package com.bytedance.sdk.dp;

public final class DPSdk {
    private static final IDPWidgetFactory NO_CONTENT = new IDPWidgetFactory() {
        @Override
        public IDPWidget createNewsTabs() {
            return null;
        }

        @Override
        public IDPWidget createDraw() {
            return null;
        }
    };

    private DPSdk() {
    }

    public static IDPWidgetFactory factory() {
        return NO_CONTENT;
    }
}
