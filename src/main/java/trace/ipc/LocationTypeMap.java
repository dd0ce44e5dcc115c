/*
 * Maps each DeviceInfo.LocationType ordinal to a switch case number.
 */
package trace.ipc;

import trace.ipc.util.DeviceInfo;

/**
 * LocationTypeMap
 * 
 * 分支映射表：下标为DeviceInfo.LocationType的序号，值为对应的分支编号
 */
public final class LocationTypeMap {

	public static final int[] switchTable;

	static {
		// The table is sized to the enum, and ordinals not assigned below keep 0.
		switchTable = new int[DeviceInfo.LocationType.values().length];
		switchTable[1] = 1;
		switchTable[3] = 2;
		switchTable[0] = 3;
		switchTable[2] = 4;
	}

}
