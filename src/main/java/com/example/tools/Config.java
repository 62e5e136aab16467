/*
 * Holds mutable static defaults for online state, the search centre, the default city and
 * province, search keywords, and the navigation start, waypoint and end points, all read and
 * written through plain static access.
 */
package com.example.tools;

import android.graphics.Point;

public class Config {
	public static final boolean DEBUG = true;//debug
	
	/**联网配置*/
	public static boolean online = true;  //当前是否为在线状态
	/**
	 * Takes the flag as an argument instead of reading online, so any state can be labelled.
	 */
	public static String getOnlineText(boolean isonline){
		if(isonline){
			return "在线";
		}
		return "离线";
	}
	
	/*****************道路周边初始化配置***************/
	/**
	 * 计算离中心点的距离的
	 */
	public static Point centerPoint = new Point(10177807, 3661699);
	/**
	 * 搜索结果的中心点
	 */
	public static Point inverSePoint = centerPoint;
	/**
	 * 搜索默认城市和省
	 */
	public static String SEARCH_DEFAULT_CITY = "阳泉市";
	/**
	 * SystemUtil hardcodes the same city and province names rather than reading these fields.
	 */
	public static String SEARCH_DEFAULT_PROVINCE = "山西省";
	/**
	 * 关键字搜索，搜索的默认值
	 */
	public static String SEARCH_BY_KEY_TEXT = "酒店";
	/**
	 * 类型搜索默认分类
	 */
	public static String SEARCH_BY_TYPE_TEXT = "停车场";
	/**
	 * 周边搜索默认分类
	 */
	public static String SEARCH_BY_NEAR_TEXT = "酒店";
	
	
	
	/*******************地图跳转默认值配置************************/
	//导航的起点默认
	public static String NAVI_START_NAME = "火车站";
	public static Point NAVI_START_POINT = new Point(10177807, 3661699);
	//导航的途径点默认
	public static Point NAVI_WAYPOINT = new Point(10177807, 3661699);
	//导航的终点默认
	public static String NAVI_END_NAME = "市政府";
	public static Point NAVI_END_POINT = new Point(10177807, 3661699);
}
