/*
 * Looks up the default city's region ID and formats price text for display.
 */
package com.example.tools;

import com.mapbar.mapdal.WmrObject;

public class SystemUtil {
	
	/**
	 * 默认城市ID
	 */
	public static int getIdByCityName (){
		String cityName = "阳泉市";
		WmrObject wb = new WmrObject (0);
		int id = wb.getChildIdByName(cityName);
		//直接查找不到城市时，在省份下查找
		if (id == -1) {
			// Reached when the root has no child with the city's name; the province search may
			// still yield -1.
			int provinceId = wb.getChildIdByName("山西省");
			wb = new WmrObject (provinceId);
			id = wb.getChildIdByName(cityName);
		}
		return id;
	}
	
	/**
	 * 返回价格显示文本，无数据时给出默认文本
	 */
	public static String getPriceText (String price){
		if(price == null || "".equals(price)){
			price =  "暂无数据";
		}else{
			if (!price.contains("票价")) {
				price =  "票价:" + price +"元";
			}
		}
		return price;
	}
}
