/*
 * Builds and sends the device commands that join a Wi-Fi network. The two master-AP variants take
 * the SSID, channel and key from another device's stored DeviceProperty and hex-encode both the
 * SSID and the key. connectApEx uses a scanned access point and sends its SSID as is. Each log
 * line masks the password. Only connectApEx passes the outcome to a caller callback; the others
 * just log it.
 */
package com.galsaza.command;

import android.util.Log;

import com.galsaza.device.ApScanItem;
import com.galsaza.device.DeviceItem;
import com.galsaza.device.DeviceProperty;
import com.galsaza.http.HttpCallback;
import com.galsaza.http.HttpClientHelper;
import com.galsaza.utils.ByteUtils;

public class WifiConnector {
	
	public static void connectMasterAp(DeviceItem deviceItem,DeviceItem item){
		String deviceip=deviceItem.ipAddress;
		
		DeviceProperty devStatus=item.devStatus;
		String ssid=devStatus.ssid;
		String channel=devStatus.wifiChannel;
		// getBytes uses the platform default charset, so the hex-encoded SSID depends on it.
		byte[] ssidBytes=ssid.getBytes();
		String ssidHex = ByteUtils.bytesToHex(ssidBytes);
		String psk=devStatus.psk;
		
		String str="";
		String url="";
		
		url="http://"+deviceip+"/httpapi.asp?command=";
		String auth="WPA2PSK";
		String encry="AES";
		
		// An empty key selects an open network (OPEN/NONE); any other key always sends WPA2PSK
		// with AES.
		if (psk.length()==0) {
			auth="OPEN";
			encry="NONE";
		}
		
		str="ConnectMasterAp:ssid="+
				(ssidHex+":ch="+channel+":auth="+auth +":encry="+encry+":pwd="+ByteUtils.bytesToHex(psk.getBytes())+":chext=1");
		url+=str;
		
		// the password is masked in the log
		Log.v("wlanConnectAp", "wlanConnectAp m2mstart "+url.replaceAll(":pwd=[^:]*", ":pwd=***")); 
		HttpClientHelper.getWithTimeout(15,url, new MasterConnectLogCallback());
	}
	
	/**
	 * The command goes to deviceItem's address with slaveItem's address placed after the multiroom
	 * prefix. The network details come from item.devStatus.
	 */
	public static void connectMultiroomAp(DeviceItem slaveItem,DeviceItem deviceItem,DeviceItem item){
		String deviceip=deviceItem.ipAddress;
		String slaveip=slaveItem.ipAddress;
		
		DeviceProperty devStatus=item.devStatus;
		String ssid=devStatus.ssid;
		String channel=devStatus.wifiChannel;
		byte[] ssidBytes=ssid.getBytes();
		String ssidHex = ByteUtils.bytesToHex(ssidBytes);
		String psk=devStatus.psk;
		
		String str="";
		String url="";
			url="http://"+deviceip+"/httpapi.asp?command=";
			String auth="WPA2PSK";
			String encry="AES";
			
			if (psk.length()==0) {
				auth="OPEN";
				encry="NONE";
			}
			
		    // The same ConnectMasterAp payload as connectMasterAp, prefixed with
		    // multiroom:ConnnectAP: and the slave address.
		    str="multiroom:ConnnectAP:"+slaveip+":ConnectMasterAp:ssid="+ssidHex+":ch="+channel+":auth="+auth +":encry="+encry+":pwd="+ByteUtils.bytesToHex(psk.getBytes())+":chext=1";
			
		url+=str;
		
		// the password is masked in the log
		Log.v("wlanConnectAp", "wlanConnectAp m_s2mstart "+url.replaceAll(":pwd=[^:]*", ":pwd=***")); 
		
		HttpClientHelper.getWithTimeout(15,url, new MultiroomConnectLogCallback());
	}
	
	
	public static void connectApEx(String ip, ApScanItem item, String psk, HttpCallback listener) {
		String ssid = item.ssid;
		String hex = "";
		String channel = item.channel + "";
		String auth;
		String encry;

		// An open network is recognised by an encryption of exactly "NONE"; the password field is
		// then sent empty and psk is ignored. Otherwise the scanned auth and encryption are sent
		// along with the hex-encoded key.
		if(item.encryption.equals("NONE")){
			auth = "OPEN";
			encry = "NONE";
			hex = "";
		}else{
			auth = item.auth;
			encry = item.encryption;
			byte[] pwdBytes = psk.getBytes();
			hex = ByteUtils.bytesToHex(pwdBytes);
		}

		String url = "http://" + ip + "/httpapi.asp?command=";
		// Unlike the master-AP commands, the SSID goes into the URL without hex encoding.
		String str= "wlanConnectApEx:ssid="+ssid+
				":ch="+channel+":auth="+auth+":encry="+encry+":pwd="+ hex +
				":chext=1";
		url += str;
		// the password is masked in the log
		Log.v("wlanConnectAp", "wlanConnectAp:"+url.replaceAll(":pwd=[^:]*", ":pwd=***") +"   but ssid="+ssid+" , hex="+item.ssid);
		// The timeout argument is 8 here, against 15 for the two master-AP requests.
		HttpClientHelper.getWithTimeout(8,url, new ConnectLogCallback(listener));
	}
	
	
}
