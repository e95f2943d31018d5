/*
 * Reuses the VIP buy handling unchanged, launching payment from the renewal screen.
 */
package com.melrerex.kara.ui.vip

class RenewBuyClickListener(activity: KisRenewVipActivity) : VipBuyClickListener(activity)
