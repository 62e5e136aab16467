/*
 * Builds request URLs as plain strings for the bus service, a separate taxi service and a map
 * service, and holds fixed city constants. Most methods join BASE_URL, SERVICE_PATH, an endpoint
 * name and a query string. Query values are appended exactly as passed, with no encoding, and a
 * null String argument appears as the text null. No method sends a request or keeps state between
 * calls. Each result depends only on the arguments and on constants fixed when the class loads.
 */
package com.example.tools;

public class LocalUrl {
	
	// 本地中心URL
	private static final String BASE_URL = System.getProperty("yqbus.base_url", "http://203.0.113.1:8999/");
	/**
	 * Inserted between BASE_URL and every endpoint name, so each service URL has the form BASE_URL
	 * + BusService/ + endpoint.
	 */
	private static final String SERVICE_PATH = "BusService/";
	/**
	 * Host for the map calls; unlike BASE_URL it cannot be overridden at run time.
	 */
	private static final String MAP_URL = "http://203.0.113.2:81/";
	private static final String MAP_URL_ALT = "http://203.0.113.2:81/";

	
	public static final String CityName="阳泉市";
	public static final String ProvinceName="山西省";
	/**
	 * Already percent-encoded, so getMapBarRoutePlanUrl puts it into the query without further
	 * encoding.
	 */
	public static final String bianma="%E9%98%B3%E6%B3%89%E5%B8%82";
	/**
	 * lon and lat hold the same digits as lon1 and lat1 scaled by 100000, e.g. 113.58019 × 100000
	 * = 11358019.
	 */
	public static final int lon= 11358019;
	public static final int lat= 3785661;
	public static final double lon1= 113.58019;
	public static final double lat1= 37.85661;
	public static final int youbian=18944;

	/**
	 * 根据本地中心地址来构建Url
	 * url格式 http://ip:port/BusService/?params
	 * 不带任何参数的构建
	 */
	
	public static String getLegalUrl(){
		// Unlike the other service URLs, this one has no slash after the endpoint and no query
		// string.
		StringBuffer sb = new StringBuffer();
		sb.append(BASE_URL).append(SERVICE_PATH).append("user_legalnotices");
		return sb.toString();
	}
	
	public static String getTaxiNumUrl(String Longitude,String Latitude,int meters){
		// Uses its own fixed host rather than BASE_URL. For example, ("113.5", "37.8", 500) ends
		// in ?Longitude=113.5&Latitude=37.8&Meters=500.
		return "http://203.0.113.3:1001/TaxiService/Vehicle_GetVehiclesNearbyStatus/?Longitude="+Longitude+"&Latitude="+Latitude+"&Meters="+meters;
	}
	
	
	public static String getLostUrl(int index){
		StringBuffer sb = new StringBuffer();
		// Index is an int written in decimal, so index 2 gives Query_LostGoods/?Index=2.
		sb.append(BASE_URL).append(SERVICE_PATH).append("Query_LostGoods/")
		.append("?Index=")
		.append(index);
		return sb.toString();
	}
	
	public static String getNewsUrl(String TimeStamp){
		StringBuffer sb = new StringBuffer();
		sb.append(BASE_URL).append(SERVICE_PATH).append("Query_ByNewInfo/")
		.append("?TimeStamp=")
		.append(TimeStamp);
		return sb.toString();
	}
	
	public static String getStationInfo(String StationID){
		StringBuffer sb = new StringBuffer();
		// Builds the same string as Query_StaByStationCode for the same argument.
		sb.append(BASE_URL).append(SERVICE_PATH).append("Query_StaByStationCode/")
		.append("?StationCode=")
		.append(StationID);
		return sb.toString();
	}
	
	public static String getSuggestInfo(String UniqueCode){
		StringBuffer sb = new StringBuffer();
		sb.append(BASE_URL).append(SERVICE_PATH).append("Query_FeedBackInfoNP/")
		.append("?UniqueCode=")
		.append(UniqueCode);
		return sb.toString();
	}
	
	public static String getAllRouteUrl(String TimeStamp){
		StringBuffer sb = new StringBuffer();
		sb.append(BASE_URL).append(SERVICE_PATH).append("Require_AllRouteData/")
		.append("?TimeStamp=")
		.append(TimeStamp);
		return sb.toString();
	}
	
	public static String getBusInfoUrl(String BusName){
		StringBuffer sb = new StringBuffer();
		// The query key is Busname, with a lower-case n.
		sb.append(BASE_URL).append(SERVICE_PATH).append("Require_BusState/")
		.append("?Busname=")
		.append(BusName);
		return sb.toString();
	}
	
	public static String getStaUrl(String StationName){
		StringBuffer sb = new StringBuffer();
		sb.append(BASE_URL).append(SERVICE_PATH).append("Query_StaByStationNameOri/")
		.append("?StationName=")
		.append(StationName);
		return sb.toString();
	}
	
	
	
	public static String getStaInfoTWOUrl(String RouteID,String StationID){
		StringBuffer sb = new StringBuffer();
		// Differs from getStaInfoUrl only in the endpoint name; both put RouteID before StationID.
		sb.append(BASE_URL).append(SERVICE_PATH).append("Query_ByStationIDTWO/")
		.append("?RouteID=")
		.append(RouteID)
		.append("&StationID=")
		.append(StationID);
		return sb.toString();
	}
	
	public static String getStaInfoUrl(String RouteID,String StationID){
		StringBuffer sb = new StringBuffer();
		sb.append(BASE_URL).append(SERVICE_PATH).append("Query_ByStationID/")
		.append("?RouteID=")
		.append(RouteID)
		.append("&StationID=")
		.append(StationID);
		return sb.toString();
	}
	
	public static String getSuggestUrl(String userSuggestText,String type,String uid){
		StringBuffer sb = new StringBuffer();
		// Only Content, pType and UniqueCode carry values; ContactInfo, Caption, pName, MailInfo
		// and ParentID are sent as empty keys. For example, ("hi", "1", "u9") gives
		// FeedBackInfoNP/?ContactInfo=&Caption=&Content=hi&pName=&pType=1&MailInfo=&ParentID=&UniqueCode=u9.
		sb.append(BASE_URL).append(SERVICE_PATH).append("FeedBackInfoNP/")
		.append("?ContactInfo=&Caption=&Content=")
		.append(userSuggestText)
		.append("&pName=&pType=")
		.append(type)
		.append("&MailInfo=&ParentID=")
		.append("&UniqueCode=")
		.append(uid);
		return sb.toString();
	}
	
	public static String getDetailedRoutePointUrl(String RouteID) {
		StringBuffer sb = new StringBuffer();
		sb.append(BASE_URL).append(SERVICE_PATH).append("Require_RouteLine/")
		.append("?RouteID=")
		.append(RouteID);
		return sb.toString();
	}

	public static String getRouteStationUrl(String RouteID) {
		StringBuffer sb = new StringBuffer();
		sb.append(BASE_URL).append(SERVICE_PATH).append("Require_RouteStatData/")
		.append("?RouteID=")
		.append(RouteID);
		return sb.toString();
	}
	
	public static String getBusInfo1Url(String RouteID,int SegmentID) {
		StringBuffer sb = new StringBuffer();
		// getBusInfo1Url and getBusInfo2Url build the same RouteID and SegmentID query against
		// different endpoints; SegmentID is written as a decimal int.
		sb.append(BASE_URL).append(SERVICE_PATH).append("QueryDetail_ByRouteID/")
		.append("?RouteID=")
		.append(RouteID)
		.append("&SegmentID=")
		.append(SegmentID);
		return sb.toString();
	}
	
	public static String getBusInfo2Url(String RouteID,int SegmentID) {
		StringBuffer sb = new StringBuffer();
		sb.append(BASE_URL).append(SERVICE_PATH).append("Query_ByRouteID/")
		.append("?RouteID=")
		.append(RouteID)
		.append("&SegmentID=")
		.append(SegmentID);
		return sb.toString();
	}
	
	public static String getBusArrayInfoUrl(String RouteID,String StationID, int PreStaNum,String Busselfid) {
		StringBuffer sb = new StringBuffer();
		// Parameters appear in the fixed order RouteID, StationID, PreStaNum, Busselfid, with
		// PreStaNum written as a decimal int.
		sb.append(BASE_URL).append(SERVICE_PATH).append("Require_BusPosition/")
		.append("?RouteID=")
		.append(RouteID)
		.append("&StationID=")
		.append(StationID)
		.append("&PreStaNum=")
		.append(PreStaNum)
		.append("&Busselfid=")
		.append(Busselfid);
		return sb.toString();
	}
	
	public static String getNearbyStatUrl(double lon, double lat,String range) {
		StringBuffer sb = new StringBuffer();
		// Doubles are written with Double.toString, so 113.58019 stays 113.58019, but very small
		// or very large values switch to E notation such as 1.0E-4. range is a String appended as
		// given.
		sb.append(BASE_URL).append(SERVICE_PATH).append("Query_NearbyStatInfo/")
		.append("?Longitude=")
		.append(lon)
		.append("&Latitude=")
		.append(lat)
		.append("&Range="+range);
		return sb.toString();
	}
	
	public static String getNearbyICUrl(double lon, double lat,String range) {
		StringBuffer sb = new StringBuffer();
		sb.append(BASE_URL).append(SERVICE_PATH).append("Query_NearbyICInfo/")
		.append("?Longitude=")
		.append(lon)
		.append("&Latitude=")
		.append(lat)
		.append("&Range="+range);
		return sb.toString();
	}
	
	public static String getUpdateAndroidUrl(String Edition,int CityCode) {
		StringBuffer sb = new StringBuffer();
		// Edition is a string and CityCode an int, giving for example
		// UpdateAndroid/?Edition=1.0&CityCode=5.
		sb.append(BASE_URL).append(SERVICE_PATH).append("UpdateAndroid/")
		.append("?Edition=")
		.append(Edition)
		.append("&CityCode=")
		.append(CityCode);
		return sb.toString();
	}
	
	public static String getNearbyHireCycle(double lon, double lat,String range) {
		StringBuffer sb = new StringBuffer();
		// Same query layout as getNearbyStatUrl and getNearbyICUrl; only the endpoint differs.
		sb.append(BASE_URL).append(SERVICE_PATH).append("Query_NearbyHireCycleInfo/")
		.append("?Longitude=")
		.append(lon)
		.append("&Latitude=")
		.append(lat)
		.append("&Range="+range);
		return sb.toString();
	}
	
	
	/**
	 * 路站地图公交服务的url
	 * 参数 latlon=经度,纬度;
	 */
	public static String getMapBarPoiUrl(double lon,double lat) {
		// Produces latlon=lon,lat with a trailing semicolon. For example, lon 113.58019 and lat
		// 37.85661 give decode/get84to02.jsp?latlon=113.58019,37.85661;.
		StringBuffer sb = new StringBuffer();
		sb.append(MAP_URL).append("decode/get84to02.jsp?")
		.append("latlon="+lon+","+lat+";");
		return sb.toString();
	}
	/**
	 * 路站地图公交服务,路线规划的url
	 */
	public static String getMapBarRoutePlanUrl(String StartPosition,String StopPosition,String type) {
		StringBuffer sb = new StringBuffer();
		// The path ends in ?&, so the first parameter follows an empty one. The city comes from
		// the pre-encoded bianma, and width, height and the trailing flags are fixed; only orig,
		// dest and sort vary with the arguments.
		sb.append(MAP_URL).append("bus/getBusBigCity.jsp?&")
		.append("city="+LocalUrl.bianma)
		.append("&orig="+StartPosition+"&dest="+StopPosition)
		.append("&width=1088&height=584&sort="+type)
		.append("&customer=2&all=1&walkShow=1&merge=false&encode=utf-8");
		return sb.toString();
	}
	
	
	/**
	 * 资讯中心_NP
	 */
	public static String getNewsNPUrl(String RouteID,String StationID) {
		StringBuffer sb = new StringBuffer();
		// RouteID comes before StationID in the query.
		sb.append(BASE_URL).append(SERVICE_PATH).append("Query_NewInfoNP/")
			.append("?RouteID=")
			.append(RouteID)
			.append("&StationID=")
			.append(StationID);
		return sb.toString();
	}
	
	
	
	/**
	 * 根据RouteID 查询 时刻表
	 */
	public static String getRouteScheduleUrl(String RouteID) {
		StringBuffer sb = new StringBuffer();
		sb.append(BASE_URL).append(SERVICE_PATH).append("Query_LinemomentNP/")
			.append("?RouteID=")
			.append(RouteID);
		return sb.toString();
	}
	
	
	/**
	 * 分页查询资讯
	 */
	public static String getNewsPageUrl(Integer index) {
		StringBuffer sb = new StringBuffer();
		// String.valueOf receives an Integer here, so a null index is written as the text null
		// instead of throwing.
		sb.append(BASE_URL).append(SERVICE_PATH).append("Query_ByNewInfoPartNP/")
			.append("?Index=")
			.append(String.valueOf(index));
		return sb.toString();
	}
	


	public static String getRouteStationByNameUrl(String RouteName){
		StringBuffer sb = new StringBuffer();
		// Looks the route up by name, where getRouteStationUrl uses the RouteID.
		sb.append(BASE_URL).append(SERVICE_PATH).append("Require_RouteStatDataNP/")
			.append("?RouteName=")
			.append(RouteName);
		return sb.toString();
		
	}
	
	
	/*
	 * 附近查询
	 */
	public static String GetQuery_NearInfoUrl(String name,double Longitude,double Latitude, int Range){
		StringBuffer sb = new StringBuffer();
		// Unlike the other nearby methods, Range here is an int, and the name goes first as pname.
		sb.append(BASE_URL).append(SERVICE_PATH).append("Query_NearInfo/")
				.append("?pname=")
				.append(name)
				.append("&Longitude=")
				.append(Longitude)
				.append("&Latitude=")
				.append(Latitude)
				.append("&Range=")
				.append(Range);
		return sb.toString();
	}



	
	/*
	 * 根据站点通过code查询信息
	 */
	public static String Query_StaByStationCode(String StationID){
		StringBuffer sb = new StringBuffer();
		// Same endpoint and query as getStationInfo.
		sb.append(BASE_URL).append(SERVICE_PATH).append("Query_StaByStationCode/")
				.append("?StationCode=")
				.append(StationID);
		return sb.toString();
	}
	
	
	/*
	 * 客户端设备注册
	 */
	public static String ClientRegister(String UUID,String Brand,String Model,String SDK,String AppName,String AppVersion){
		StringBuffer sb = new StringBuffer();
		// OS is always sent as 2; the six arguments fill UUID, Brand, Model, SDK, AppName and
		// AppVersion in that order.
		sb.append(BASE_URL).append(SERVICE_PATH).append("ClientRegister/")
				.append("?UUID=")
				.append(UUID)
				.append("&Brand=")
				.append(Brand)
				.append("&Model=")
				.append(Model)
				.append("&OS=")
				.append("2")
				.append("&SDK=")
				.append(SDK)
				.append("&AppName=")
				.append(AppName)
				.append("&AppVersion=")
				.append(AppVersion);
		return sb.toString();
	}

	public static String getGoForecastInfo(String time,String ...strings){
		StringBuffer sb = new StringBuffer();
		sb.append(BASE_URL).append(SERVICE_PATH).append("GoForecastInfo/")
				.append("?")
				.append("Goouttime=")
				.append(time);

		// Each extra string becomes a numbered itemN parameter starting at 1. For example,
		// ("0800", "a", "b") gives GoForecastInfo/?Goouttime=0800&item1=a&item2=b; with no extras
		// only Goouttime is sent.
		for (int i = 0; i <strings.length; i++) {
			sb.append("&item")
					.append(i+1)
					.append("=")
					.append(strings[i]);
		}

		L.d(sb.toString());

		return sb.toString();
}
	
}
