/*
 * Scans nearby Wi-Fi access points, sorts them by signal strength and turns up to maxResults of
 * them into ScanEntry records. The last accepted list is kept in cachedResults, with its time in
 * lastScanTime. A new scan that matches the cached list within the interval window is dropped, and
 * the cached list is used instead. isWifiUsable reports whether scanning can work, and
 * clearResults drops both lists.
 */
package trace.ipc;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

import trace.ipc.entry.ScanEntry;
import trace.ipc.util.DataUtils;
import trace.ipc.util.EncodeUtils;

/**
 * WiFi扫描器
 *
 */
public final class WifiScanner {

	/**
	 * 管理类
	 */
	public WifiManager wifiManager;

	/**
	 * 曾用扫描结果
	 */
	public List<ScanResult> cachedResults;
	
	/**
	 * 最后一次扫描结果
	 */
	public List<ScanResult> scanResults;

	/**
	 * 最大扫描结果数
	 */
	public static int maxResults = 16;

	/**
	 * 最后一次扫描时间
	 */
	public long lastScanTime;
	
	/**
	 * <p>
	 * Description: 初始化扫描器
	 * </p>
	 *
	 */
	public WifiScanner(Context context) {
		// 获取wifi服务
		wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
	}

	/**
	 * <p>
	 * Description: 扫描最新结果
	 * </p>
	 *
	 * @param dataEntries
	 *            扫描结果输出集合
	 */
	public final void scanNetworks(ArrayList<ScanEntry> dataEntries) {
		// 启动扫描
		if (wifiManager != null) {
			// startScan only requests a scan; getScanResults returns whatever the system currently
			// holds, which may come from an earlier scan.
			wifiManager.startScan();

			// 获取扫描结果
			scanResults = wifiManager.getScanResults();
		}

		// 根据信号强度从大到小排列
		if (scanResults != null && scanResults.size() > 0) {
			// Bubble sort in descending level order. currIndex records the last swap position, so
			// the next pass stops there, and a pass with no swap leaves it at 0 and ends the loop.
			// With levels -70,-50,-60, the first pass yields -50,-60,-70 with currIndex 2, and the
			// second pass swaps nothing and stops.
			for (int currIndex = scanResults.size()-1, break_sign = currIndex; break_sign > 0; break_sign = currIndex) {
				currIndex = 0;
				for (int j = 0; j < break_sign;) {
					if (scanResults.get(j).level < scanResults.get(j + 1).level) {
						ScanResult temp = null;
						temp = scanResults.get(j + 1);
						scanResults.set(j + 1, scanResults.get(j));
						scanResults.set(j, temp);
						currIndex = j + 1;
					}
					j++;
				}
			}
		}
		
		// 满足发送条件的扫描结果
		boolean isSuitableResults = false;
		
		/* 判断本次扫描结果是否可用 */
		if (DataUtils.isSameResults(scanResults, cachedResults)) { // 扫描结果相等
			// 扫描时间间隔
			long scanInterval = DataUtils.currentTime() - lastScanTime;
			
			// 间隔不在0~30范围内时，本次结果可用
			if (!(scanInterval >= 0 && scanInterval <= 30)) {
				// A repeat of the cached list is accepted only when the time since the last
				// accepted scan is negative or above 30. At 45 it is kept; at 10 it is rejected.
				isSuitableResults = true;
			}
		} else { // 本次扫描与上次扫描不同
			isSuitableResults = true;
		}
		
		/* 选取可用的扫描结果 */
		if (isSuitableResults) { // 可用
			// 释放非最优扫描结果数据
			if (cachedResults != null) {
				// The previous accepted list is emptied before the new one replaces it.
				cachedResults.clear();
				cachedResults = null;
			}
			
			// 外层扫描结果缓存
			cachedResults = scanResults;
			
			// 更新最后一次扫描时间
			lastScanTime = DataUtils.currentTime();
		} else { // 不可用，剔除本次扫描结果
			if (scanResults != null) {
				scanResults.clear();
				// The rejected list is discarded and the cached one takes its place, so callers
				// still get the last accepted networks.
				scanResults = null;
			}
			
			// 从工作缓存中获取上次扫描结果
			scanResults = cachedResults;
		}

		if (scanResults != null) {
			// 取指定数量的WiFi扫描结果
			int count = 0;
			// A maxResults of 0 means no limit. Otherwise the count is capped: 20 results with the
			// default 16 give 16 entries, the strongest ones because of the sort.
			if (maxResults == 0) {
				count = scanResults.size();
			} else {
				count = (scanResults.size() <= maxResults) ? scanResults.size() : maxResults;
			}

			for (int i = 0; i < count; i++) {
				ScanEntry entry = new ScanEntry();

				entry.bssid = EncodeUtils.formatBssid(scanResults.get(i).BSSID);				
				// The level is narrowed to a byte; negative dBm readings such as -60 fit
				// unchanged.
				entry.level = (byte) scanResults.get(i).level;
				entry.ssid = EncodeUtils.encodeSsid(scanResults.get(i).SSID);

				// 是否加密
				if (scanResults.get(i).capabilities.contains("WPA") || scanResults.get(i).capabilities.contains("wpa")
						|| scanResults.get(i).capabilities.contains("WEP") || scanResults.get(i).capabilities.contains("wep")) {
					// Capabilities containing WPA or WEP in either case mark the entry encrypted;
					// open networks get 0.
					entry.encrypted = 1;
				} else {
					entry.encrypted = 0;
				}

				if (lastScanTime != 0) {
					DataUtils.currentTime();
				}

				// 添加至数据集合
				dataEntries.add(entry);
			}
		}
	}

	/**
	 * <p>
	 * Description: 判断可用性
	 * </p>
	 *
	 * @return WiFi已开启或支持后台扫描时为true
	 */
	public final boolean isWifiUsable() {
		if (wifiManager == null) {
			return false;
		}

		boolean wifiEnable = wifiManager.isWifiEnabled();

		// isScanAlwaysAvailable exists from API 18 on, and lets scanning count as usable while
		// Wi-Fi itself is off.
		if (!wifiEnable && Build.VERSION.SDK_INT >= 18) {
			wifiEnable = wifiManager.isScanAlwaysAvailable();
		}

		return wifiEnable;
	}

	/**
	 * <p>
	 * Description: 释放资源
	 * </p>
	 *
	 */
	public final void clearResults() {
		// Both lists are emptied and dropped, so the next scan has no cached list to compare
		// against.
		if (scanResults != null) {
			scanResults.clear();
			scanResults = null;
		}

		if (cachedResults != null) {
			cachedResults.clear();
			cachedResults = null;
		}
	}
}
