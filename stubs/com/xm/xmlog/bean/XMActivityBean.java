// Stand-in for the XM vendor log SDK's XMActivityBean (closed SDK): an activity report; nothing reads it, so its fields are not kept.
package com.xm.xmlog.bean;

public final class XMActivityBean {
    private XMActivityBean() {
    }

    public static final class Builder {
        public Builder() {
        }

        public Builder setActentryid(String actentryid) {
            return this;
        }

        public Builder setEntrytype(String entrytype) {
            return this;
        }

        public Builder setActid(String actid) {
            return this;
        }

        public Builder setSubactid(String subactid) {
            return this;
        }

        public Builder setMaterialid(String materialid) {
            return this;
        }

        public Builder setType(String type) {
            return this;
        }

        public XMActivityBean build() {
            return new XMActivityBean();
        }
    }
}
