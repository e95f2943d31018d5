// Stand-in for Google Play Billing's Purchase (not served here).
package com.android.billingclient.api;

public final class Purchase {
    private final String originalJson;
    private final String signature;

    Purchase(String originalJson, String signature) {
        this.originalJson = originalJson;
        this.signature = signature;
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getSignature() {
        return signature;
    }
}
