/*
 * Serializable holder for a gift's title, point cost and product id, all kept as strings.
 */
package com.lanritia.android.member.activities.mothershop.bean;

import java.io.Serializable;

public class GiftDesc implements Serializable {
    public String title;
    public String consumePoint;
    public String productId;
}
