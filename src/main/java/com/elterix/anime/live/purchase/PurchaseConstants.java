/*
 * Lists the product identifiers the billing manager queries; coin products are consumed after
 * purchase, while all other products are acknowledged.
 */
package com.elterix.anime.live.purchase;

public final class PurchaseConstants {

    public static final String[] subscriptionSkus = {
            "vip_1", "vip_3", "vip_6", "vip_12"
    };

    public static final String[] inAppSkus = {
    };

    public static final String[] consumableSkus = {
            "10_coins", "30_coins", "60_coins", "100_coins"
    };
}
