// Stand-in for the GroMore mediation SDK's MediationAdEcpmInfo (closed SDK): the eCPM of a shown ad.
package com.bytedance.sdk.openadsdk.mediation.manager;

public interface MediationAdEcpmInfo {
    String getEcpm();
}
