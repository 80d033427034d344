/*
 * Fills two static lists for the shop screen: items bought for an integer coin price (100 or 500)
 * and coin packs shown with a price string. init must run before either list is read, and each
 * call replaces both lists with new ones.
 */
package com.jalreto.game.Wired.free;

import java.util.ArrayList;

public class ManagerShop
{
	public static ArrayList<UIShopItem> itemsShop; 
	public static ArrayList<UIShopItem> itemsCoins; 
	
	public static void init()
	{
		itemsShop =  new ArrayList<UIShopItem>();
		itemsShop.add(new UIShopItem(0, 145, R.string.shop_bomb_title, R.string.shop_bomb_desc, 100));
		itemsShop.add(new UIShopItem(1, 146, R.string.shop_freeze_title, R.string.shop_freeze_desc, 100));
		itemsShop.add(new UIShopItem(2, 148, R.string.shop_skip_title, R.string.shop_skip_desc, 100));
		itemsShop.add(new UIShopItem(3, 147, R.string.shop_pack_title, R.string.shop_pack_desc, 500));
		// Coin entries take a display price string instead of an integer price.
		itemsCoins = new  ArrayList<UIShopItem>();
		itemsCoins.add(new UIShopItem(0, 116, R.string.coins_1, R.string.coins_1_desc, "$0.99"));
		itemsCoins.add(new UIShopItem(1, 117, R.string.coins_2, R.string.coins_2_desc, "$1.49"));
		itemsCoins.add(new UIShopItem(2, 118, R.string.coins_3, R.string.coins_3_desc, "$1.79"));
		itemsCoins.add(new UIShopItem(0, 119, R.string.coins_4, R.string.coins_4_desc, "$1.99"));
	}
}
