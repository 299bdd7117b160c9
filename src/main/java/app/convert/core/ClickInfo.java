/*
 * Mutable record of one click: id, referrer, token and type, with helpers converting the type to
 * and from its name.
 */
package app.convert.core;

public class ClickInfo {
    public String clickId;
    public String referrer;
    public String token;
    public ClickEventListener.ClickType type;

    public ClickInfo(String clickId, String referrer, String token, ClickEventListener.ClickType type) {
        this.clickId = clickId;
        this.referrer = referrer;
        this.token = token;
        this.type = type;
    }

    public String getTypeName() {
        return this.type == null ? null : this.type.name();
    }

    /**
     * Null or an unmatched name yields null; valueOf is case-sensitive, so "Jump" parses but
     * "jump" prints a stack trace and returns null.
     */
    public static ClickEventListener.ClickType parseType(String typeStr) {
        if (typeStr != null) {
            try {
                return ClickEventListener.ClickType.valueOf(typeStr);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }

        return null;
    }
}
