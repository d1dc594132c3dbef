// Stand-in for AppMetrica's old (5.x) AdRevenue and its builder (not served here): the values of one
// ad revenue report.
package com.yandex.metrica;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.HashMap;
import java.util.Map;

public class AdRevenue {

    public final BigDecimal adRevenue;
    public final Currency currency;
    public final AdType adType;
    public final String adNetwork;
    public final String adUnitId;
    public final String adUnitName;
    public final String adPlacementName;
    public final Map<String, String> payload;

    AdRevenue(Builder builder) {
        this.adRevenue = builder.adRevenue;
        this.currency = builder.currency;
        this.adType = builder.adType;
        this.adNetwork = builder.adNetwork;
        this.adUnitId = builder.adUnitId;
        this.adUnitName = builder.adUnitName;
        this.adPlacementName = builder.adPlacementName;
        this.payload = builder.payload;
    }

    /**
     * Only the BigDecimal overload exists here; AppMetrica also takes the revenue as a long in
     * micros or as a double.
     */
    public static Builder newBuilder(BigDecimal adRevenue, Currency currency) {
        return new Builder(adRevenue, currency);
    }

    /**
     * This builder has no withPrecision or withAdPlacementId, which AppMetrica's builder offers.
     */
    public static class Builder {

        private final BigDecimal adRevenue;
        private final Currency currency;
        private AdType adType;
        private String adNetwork;
        private String adUnitId;
        private String adUnitName;
        private String adPlacementName;
        private Map<String, String> payload;

        Builder(BigDecimal adRevenue, Currency currency) {
            this.adRevenue = adRevenue;
            this.currency = currency;
        }

        public Builder withAdType(AdType adType) {
            this.adType = adType;
            return this;
        }

        public Builder withAdNetwork(String adNetwork) {
            this.adNetwork = adNetwork;
            return this;
        }

        public Builder withAdUnitId(String adUnitId) {
            this.adUnitId = adUnitId;
            return this;
        }

        public Builder withAdUnitName(String adUnitName) {
            this.adUnitName = adUnitName;
            return this;
        }

        public Builder withAdPlacementName(String adPlacementName) {
            this.adPlacementName = adPlacementName;
            return this;
        }

        public Builder withPayload(Map<String, String> payload) {
            this.payload = payload == null ? null : new HashMap<>(payload);
            return this;
        }

        public AdRevenue build() {
            return new AdRevenue(this);
        }
    }
}
