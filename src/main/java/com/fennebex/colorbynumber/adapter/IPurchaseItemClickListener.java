/*
 * Callback for a tap on a purchase item, carrying the chosen PurchaseBean.
 */
package com.fennebex.colorbynumber.adapter;

import com.fennebex.colorbynumber.iap.PurchaseBean;

public interface IPurchaseItemClickListener {
    void onPurchaseItemClick(PurchaseBean purchaseBean);
}
