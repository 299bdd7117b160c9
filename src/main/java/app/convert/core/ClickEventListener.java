/*
 * Callback receiving a click id tagged with the channel it arrived through, one of four ClickType
 * values.
 */
package app.convert.core;

public interface ClickEventListener {
    void onClickEvent(ClickEventListener.ClickType clickType, String clickId);

    public static enum ClickType {
        APK,
        Jump,
        ContentProvider,
        StickyBroadcast;

        private ClickType() {
        }
    }
}
