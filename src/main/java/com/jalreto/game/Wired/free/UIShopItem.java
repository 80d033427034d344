/*
 * Holds one shop entry's icon, title and description resource ids and its price. The int-price
 * constructor sets a coin price. The other two set price to -1, and the last also keeps a display
 * string in priceReal.
 */
package com.jalreto.game.Wired.free;

public class UIShopItem {
	public int id;
	public int price;
	public int res_title;
	public int res_desc;
	public int res_icon;
	public String priceReal;
	
	public UIShopItem(int _id, int _icon, int _title, int _desc,int _price){
		this.res_icon=_icon;
		this.res_title=_title;
		this.res_desc=_desc;
		this.price=_price;
	}
	
	public UIShopItem(int _id, int _icon, int _title, int _desc){
		this.res_icon=_icon;
		this.res_title=_title;
		this.res_desc=_desc;
		this.price=-1;
	}
	
	public UIShopItem(int _id, int _icon, int _title, int _desc,String _priceReal){
		this.res_icon=_icon;
		this.res_title=_title;
		this.res_desc=_desc;
		this.price=-1;
		this.priceReal=_priceReal;
	}

}
