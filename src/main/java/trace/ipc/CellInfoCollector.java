/*
 * Tracks the identity, signal strength and age of the registered cell from the telephony service
 * and copies a snapshot into a CellData through fillCellData. The constructor registers a listener
 * that refreshes the fields when cell info or signal strength changes. fillCellData also refreshes
 * on demand when the cached cell is older than three seconds or incomplete. On API 29 and above it
 * asks the platform for a fresh scan at most every 30 seconds, and the answer arrives through
 * CellInfoCallbackImpl. Every path writes the same instance fields plus the static signalDbm, so
 * the last writer wins.
 */
package trace.ipc;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.telephony.CellIdentityCdma;
import android.telephony.CellIdentityGsm;
import android.telephony.CellIdentityLte;
import android.telephony.CellIdentityNr;
import android.telephony.CellIdentityTdscdma;
import android.telephony.CellIdentityWcdma;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoNr;
import android.telephony.CellInfoTdscdma;
import android.telephony.CellInfoWcdma;
import android.telephony.CellLocation;
import android.telephony.CellSignalStrengthNr;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import trace.ipc.model.CellData;

public final class CellInfoCollector extends PhoneStateListener {

    public CellInfoListener cellInfoListener = null;
    /**
     * Holds the location area, tracking area or CDMA network ID of the last cell read, and 0 when
     * it is unknown.
     */
    public int areaCode;
    public SignalStrengthListener signalStrengthListener = null;
    public Context context;
    /**
     * This is null when the telephony service is unavailable; fillCellData then marks its result
     * invalid and isAvailable returns false.
     */
    public TelephonyManager cellInfoReader;
    public CellInfoCallbackImpl cellInfoCallback;
    public List<Integer> cachedCellIds = new ArrayList();
    /**
     * It is a long so the NR identity from getNci fits; the other technologies store an int here.
     */
    public long cellId;
    public List<Integer> cachedAreaCodes = new ArrayList();
    public int mcc = 0;
    public int mnc = 0;
    /**
     * Read once by parseCellLocation and reused while it is non-empty; its first three digits give
     * the MCC.
     */
    public String operatorCode = "";
    /**
     * Wall-clock time of the last requestCellInfoUpdate call, used to keep those requests at least
     * 30 seconds apart.
     */
    public long lastUpdate = 0;
    public int networkType = 0;
    /**
     * Only the CDMA paths set these, from base station coordinates divided by 10000; a
     * CellLocation of unknown type sets both to Integer.MAX_VALUE.
     */
    public int latitude = 0;
    public int longitude = 0;
    /**
     * It is static, so every collector and both listener classes share it; each signal callback or
     * refresh overwrites it.
     */
    public static int signalDbm = 0;
    /**
     * Wall-clock milliseconds at which the current cell data was measured; fillCellData compares
     * it with the current time to judge freshness.
     */
    public long timeStamp = 0;
    /**
     * Stays Integer.MAX_VALUE until a connection status is read, which happens only on API 28 and
     * above.
     */
    public int connectionStatus = Integer.MAX_VALUE;
    /**
     * Each refresh branch sets one of three constants, which separate GSM-style, CDMA and unknown
     * data.
     */
    public byte signalType = 48;

    /** Maps the telephony "unavailable" marker to 0. */
    public static int valueOrZero(int i) {
        // Example: a GSM cell that reports no LAC returns Integer.MAX_VALUE here, which becomes 0,
        // and fillCellData then counts the snapshot as incomplete.
        return i == Integer.MAX_VALUE ? 0 : i;
    }

    /**
     * Copies identity, signal and status from one CellInfo into the fields in two stages. The
     * first stage handles GSM, CDMA and LTE, and it passes every other type to a second stage for
     * WCDMA, TD-SCDMA and NR. Fields a branch does not touch keep their previous values, and a
     * cell type that no branch matches changes only timeStamp.
     */
    private void refresh(CellInfo cellInfo) {
        // Branch marker: 1 is GSM, 2 is CDMA, 3 is not yet handled and 4 is LTE; only 3 enters the
        // second stage.
        long nci;
        if (cellInfo instanceof CellInfoGsm) {
            CellInfoGsm cellInfoGsm = (CellInfoGsm) cellInfo;
            CellIdentityGsm cellIdentity = cellInfoGsm.getCellIdentity();
            this.mcc = valueOrZero(cellIdentity.getMcc());
            mnc = valueOrZero(cellIdentity.getMnc());
            this.areaCode = valueOrZero(cellIdentity.getLac());
            cellId = valueOrZero(cellIdentity.getCid());
            this.signalType = 103;
            // A dBm value is stored here, as in the other branches and the signal listeners.
            signalDbm = cellInfoGsm.getCellSignalStrength().getDbm();
            this.networkType = 2;
            if (Build.VERSION.SDK_INT >= 28) {
                this.connectionStatus = cellInfo.getCellConnectionStatus();
            }
            nci = 1;
        } else if (cellInfo instanceof CellInfoCdma) {
            CellInfoCdma cellInfoCdma = (CellInfoCdma) cellInfo;
            CellIdentityCdma cdmaIdentity = cellInfoCdma.getCellIdentity();
            // Raw coordinates are divided by 10000 with integer truncation, so 1234567 becomes
            // 123; the unavailable marker leaves the old value in place.
            if (cdmaIdentity.getLatitude() != Integer.MAX_VALUE) {
                latitude = cdmaIdentity.getLatitude() / 10000;
            }
            if (cdmaIdentity.getLongitude() != Integer.MAX_VALUE) {
                longitude = cdmaIdentity.getLongitude() / 10000;
            }
            mnc = valueOrZero(cdmaIdentity.getSystemId());
            this.areaCode = valueOrZero(cdmaIdentity.getNetworkId());
            cellId = valueOrZero(cdmaIdentity.getBasestationId());
            this.signalType = 99;
            signalDbm = cellInfoCdma.getCellSignalStrength().getCdmaDbm();
            this.networkType = 1;
            if (Build.VERSION.SDK_INT >= 28) {
                this.connectionStatus = cellInfo.getCellConnectionStatus();
            }
            try {
                // CDMA identities carry no MCC, so take it from the network operator
                int countryCode = 0;
                String networkOperator = this.cellInfoReader.getNetworkOperator();
                // Example: the operator string "46003" gives an MCC of 460. A string shorter than
                // three characters or an MCC of 0 leaves mcc unchanged, and the catch swallows a
                // non-numeric prefix.
                if (networkOperator != null && networkOperator.length() > 0 && networkOperator.length() >= 3) {
                    int intValue = Integer.valueOf(networkOperator.substring(0, 3)).intValue();
                    if (intValue >= 0) {
                        countryCode = intValue;
                    }
                }
                if (countryCode > 0) {
                    this.mcc = countryCode;
                }
            } catch (Exception e) {
            }
            nci = 2;
        } else if (!(cellInfo instanceof CellInfoLte)) {
            // WCDMA, TD-SCDMA, NR and any other types reach this branch and are handled by the
            // second stage below.
            nci = 3;
        } else {
            CellInfoLte cellInfoLte = (CellInfoLte) cellInfo;
            CellIdentityLte lteIdentity = cellInfoLte.getCellIdentity();
            this.mcc = valueOrZero(lteIdentity.getMcc());
            mnc = valueOrZero(lteIdentity.getMnc());
            this.areaCode = valueOrZero(lteIdentity.getTac());
            cellId = valueOrZero(lteIdentity.getCi());
            this.signalType = 103;
            signalDbm = cellInfoLte.getCellSignalStrength().getDbm();
            this.networkType = 3;
            if (Build.VERSION.SDK_INT >= 28) {
                this.connectionStatus = cellInfo.getCellConnectionStatus();
            }
            nci = 4;
        }
        // The second stage runs only above API 18 and only for cells the first stage skipped; its
        // exceptions are swallowed, which can leave the fields partly updated.
        if (Build.VERSION.SDK_INT > 18 && nci == 3) {
            try {
                if (cellInfo instanceof CellInfoWcdma) {
                    CellInfoWcdma cellInfoWcdma = (CellInfoWcdma) cellInfo;
                    CellIdentityWcdma wcdmaIdentity = cellInfoWcdma.getCellIdentity();
                    this.mcc = valueOrZero(wcdmaIdentity.getMcc());
                    mnc = valueOrZero(wcdmaIdentity.getMnc());
                    this.areaCode = valueOrZero(wcdmaIdentity.getLac());
                    cellId = valueOrZero(wcdmaIdentity.getCid());
                    this.signalType = 103;
                    signalDbm = cellInfoWcdma.getCellSignalStrength().getDbm();
                    this.networkType = 4;
                    if (Build.VERSION.SDK_INT >= 28) {
                        this.connectionStatus = cellInfo.getCellConnectionStatus();
                    }
                } else if (Build.VERSION.SDK_INT < 29) {
                } else {
                    if (cellInfo instanceof CellInfoTdscdma) {
                        CellInfoTdscdma cellInfoTdscdma = (CellInfoTdscdma) cellInfo;
                        CellIdentityTdscdma tdscdmaIdentity = cellInfoTdscdma.getCellIdentity();
                        // MCC and MNC arrive as strings here; a null or non-numeric string keeps
                        // the previous value instead of writing 0.
                        if (tdscdmaIdentity.getMccString() != null) {
                            try {
                                this.mcc = Integer.valueOf(tdscdmaIdentity.getMccString()).intValue();
                            } catch (Throwable e) {
                            }
                        }
                        if (tdscdmaIdentity.getMncString() != null) {
                            try {
                                mnc = Integer.valueOf(tdscdmaIdentity.getMncString()).intValue();
                            } catch (Throwable e) {
                            }
                        }
                        this.areaCode = valueOrZero(tdscdmaIdentity.getLac());
                        cellId = valueOrZero(tdscdmaIdentity.getCid());
                        this.signalType = 103;
                        signalDbm = cellInfoTdscdma.getCellSignalStrength().getDbm();
                        this.networkType = 5;
                        this.connectionStatus = cellInfo.getCellConnectionStatus();
                    } else if (cellInfo instanceof CellInfoNr) {
                        // If the NR identity cannot be read, this branch writes nothing and only
                        // timeStamp changes.
                        CellIdentityNr cellIdentityNr = null;
                        try {
                            cellIdentityNr = (CellIdentityNr) ((CellInfoNr) cellInfo).getCellIdentity();
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                        if (cellIdentityNr != null) {
                            if (cellIdentityNr.getMccString() != null) {
                                try {
                                    this.mcc = Integer.valueOf(cellIdentityNr.getMccString()).intValue();
                                } catch (Throwable e) {
                                }
                            }
                            if (cellIdentityNr.getMncString() != null) {
                                try {
                                    mnc = Integer.valueOf(cellIdentityNr.getMncString()).intValue();
                                } catch (Throwable e) {
                                }
                            }
                            this.areaCode = valueOrZero(cellIdentityNr.getTac());
                            // Long.MAX_VALUE marks an unknown NCI and keeps the old cell ID.
                            if (cellIdentityNr.getNci() != Long.MAX_VALUE) {
                                cellId = cellIdentityNr.getNci();
                            }
                            this.signalType = 103;
                            this.networkType = 6;
                            this.connectionStatus = cellInfo.getCellConnectionStatus();
                            signalDbm = ((CellSignalStrengthNr) ((CellInfoNr) cellInfo).getCellSignalStrength()).getDbm();
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
        // Example: if the cell was measured 2,500,000,000 ns before now, 2500 ms are subtracted
        // from the current wall-clock time; any Error raised by these calls falls back to the
        // current time.
        try {
            // convert the boot-relative timestamp (ns) to wall-clock milliseconds
            this.timeStamp = System.currentTimeMillis() - ((SystemClock.elapsedRealtimeNanos() - cellInfo.getTimeStamp()) / 1000000);
        } catch (Error e) {
            this.timeStamp = System.currentTimeMillis();
        }
    }

    /**
     * Refreshes the fields from every registered cell. It falls back to the legacy CellLocation
     * below API 17 or when the platform returns no cell list.
     */
    private void refreshCellInfo() {
        if (Build.VERSION.SDK_INT < 17) {
            parseCellLocation();
            return;
        }
        List<CellInfo> allCellInfo = this.cellInfoReader.getAllCellInfo();
        if (allCellInfo != null && !allCellInfo.isEmpty()) {
            allCellInfo.size();
            try {
                // Each registered cell overwrites the fields, so when several cells are registered
                // the last one wins; a Throwable ends the loop silently.
                for (CellInfo cellInfo : allCellInfo) {
                    if (cellInfo.isRegistered()) {
                        refresh(cellInfo);
                    }
                }
            } catch (Throwable e) {
            }
        } else {
            parseCellLocation();
        }
    }

    /** Fallback for devices without CellInfo support: reads the legacy CellLocation. */
    private void parseCellLocation() {
        CellLocation cellLocation;
        // The operator code is fetched only while it is empty, so the first non-empty answer is
        // kept for later calls.
        if (TextUtils.isEmpty(this.operatorCode)) {
            this.operatorCode = this.cellInfoReader.getNetworkOperator();
        }
        // MCC is derived only when none is known yet; for example, "31026" gives 310, while a
        // shorter or non-numeric code leaves it at 0.
        if (this.mcc == 0) {
            String operator = this.operatorCode;
            boolean parsed = false;
            if (operator != null && operator.length() >= 3) {
                try {
                    this.mcc = Integer.parseInt(this.operatorCode.substring(0, 3));
                    parsed = true;
                } catch (Exception e) {
                }
            }
            if (!parsed) {
                this.mcc = 0;
            }
        }
        // A failure to read the location is treated like a null location, and both leave the
        // identity fields as they were.
        try {
            cellLocation = this.cellInfoReader.getCellLocation();
        } catch (Exception e) {
            cellLocation = null;
        }
        if (cellLocation != null) {
            if (cellLocation instanceof GsmCellLocation) {
                GsmCellLocation gsmCellLocation = (GsmCellLocation) cellLocation;
                String operator = this.operatorCode;
                boolean parsed = false;
                // The MNC is everything after the first three digits, so "31026" gives 26; codes
                // shorter than five characters give 0.
                if (operator != null && operator.length() >= 5) {
                    try {
                        mnc = Integer.parseInt(this.operatorCode.substring(3));
                        parsed = true;
                    } catch (Exception e) {
                    }
                }
                if (!parsed) {
                    mnc = 0;
                }
                this.networkType = 2;
                this.areaCode = gsmCellLocation.getLac();
                cellId = gsmCellLocation.getCid();
                this.signalType = 103;
            } else {
                boolean isCdma = cellLocation instanceof CdmaCellLocation;
                if (isCdma) {
                    CdmaCellLocation cdmaCellLocation = (CdmaCellLocation) cellLocation;
                    this.networkType = 1;
                    // Negative IDs from the legacy CDMA API are clamped to 0, so fillCellData
                    // treats them as missing.
                    mnc = cdmaCellLocation.getSystemId() >= 0 ? cdmaCellLocation.getSystemId() : 0;
                    this.areaCode = cdmaCellLocation.getNetworkId() >= 0 ? cdmaCellLocation.getNetworkId() : 0;
                    cellId = cdmaCellLocation.getBaseStationId() >= 0 ? (long) cdmaCellLocation.getBaseStationId() : 0;
                    int baseStationLatitude = cdmaCellLocation.getBaseStationLatitude();
                    if (baseStationLatitude < Integer.MAX_VALUE) {
                        latitude = baseStationLatitude / 10000;
                    }
                    int baseStationLongitude = cdmaCellLocation.getBaseStationLongitude();
                    if (baseStationLongitude < Integer.MAX_VALUE) {
                        longitude = baseStationLongitude / 10000;
                    }
                    this.signalType = 99;
                } else {
                    // An unknown location type clears the cell fields but keeps mcc, and it marks
                    // latitude and longitude with Integer.MAX_VALUE.
                    this.mnc = 0;
                    this.areaCode = 0;
                    this.cellId = 0;
                    signalDbm = 0;
                    this.timeStamp = 0;
                    this.networkType = 0;
                    this.connectionStatus = Integer.MAX_VALUE;
                    latitude = Integer.MAX_VALUE;
                    longitude = Integer.MAX_VALUE;
                    this.signalType = 48;
                }
            }
        }
    }

    /**
     * Copies the cached cell state into cellData, refreshing it first when needed. A null cellData
     * is ignored, and without a telephony service the result is only marked invalid. Otherwise
     * valid becomes true after the copy, even when the refresh could not fill every identity
     * field.
     */
    public final void fillCellData(CellData cellData) {
        if (cellData != null) {
            boolean complete = true;
            if (this.cellInfoReader == null) {
                cellData.valid = false;
                return;
            }
            long elapsed = System.currentTimeMillis() - this.timeStamp;
            // Example: a timeStamp 2 s old counts as recent, while one 5 s old, or one in the
            // future, does not.
            boolean recent = elapsed > 0 && elapsed < 3000;
            // If the area code, cell ID, MNC or MCC is 0 or below, the snapshot counts as
            // incomplete.
            if (this.areaCode <= 0 || this.cellId <= 0 || mnc <= 0 || this.mcc <= 0) {
                complete = false;
            }
            // refresh when the cached cell is stale or incomplete
            if (!recent || !complete) {
                refreshCellInfo();
                try {
                    // The asynchronous update is requested at most once every 30 seconds; its
                    // result reaches the fields later through CellInfoCallbackImpl, not during
                    // this call.
                    if (Build.VERSION.SDK_INT >= 29 && System.currentTimeMillis() - this.lastUpdate > 30000) {
                        this.lastUpdate = System.currentTimeMillis();
                        if (cellInfoCallback == null) {
                            this.cellInfoCallback = new CellInfoCallbackImpl();
                        }
                        this.cellInfoReader.requestCellInfoUpdate(this.context.getMainExecutor(), this.cellInfoCallback);
                    }
                } catch (Exception e) {
                }
            }
            // The values are narrowed: signal strength becomes a byte, which a value such as -113
            // dBm fits, and MCC and MNC become shorts.
            cellData.signalType = Integer.valueOf(this.signalType).byteValue();
            cellData.networkType = Integer.valueOf(this.networkType).byteValue();
            cellData.signalStrength = Integer.valueOf(signalDbm).byteValue();
            cellData.mcc = Integer.valueOf(this.mcc).shortValue();
            cellData.mnc = Integer.valueOf(mnc).shortValue();
            cellData.areaCode = this.areaCode;
            cellData.cellId = this.cellId;
            cellData.timeStamp = this.timeStamp;
            cellData.latitude = latitude;
            cellData.longitude = longitude;
            cellData.connectionStatus = this.connectionStatus;
            cellData.valid = true;
        }
    }

    /**
     * Registers a listener when the telephony service exists. Below API 17 it listens only for
     * signal strength (flag 256); otherwise it listens for signal strength and cell info together
     * (256 plus 1024). A failed registration is swallowed, and the fields then change only through
     * fillCellData.
     */
    public CellInfoCollector(Context context) {
        this.context = context;
        this.cellInfoReader = (TelephonyManager) this.context.getSystemService(Context.TELEPHONY_SERVICE);
        this.signalStrengthListener = new SignalStrengthListener();
        this.cellInfoListener = new CellInfoListener();
        TelephonyManager telephonyManager = this.cellInfoReader;
        if (telephonyManager != null) {
            if (Build.VERSION.SDK_INT < 17) {
                telephonyManager.listen(this.signalStrengthListener, 256);
            } else {
                try {
                    telephonyManager.listen(this.cellInfoListener, 1280);
                } catch (Exception e) {
                }
            }
        }
    }

    public final boolean isAvailable() {
        return this.cellInfoReader != null;
    }

    /**
     * Drops the two lists and unregisters the listeners.
     */
    public final void release() {
        // Both listeners are unregistered with LISTEN_NONE, whichever one was registered, and
        // failures are ignored.
        if (this.cellInfoReader != null) {
            try {
                this.cellInfoReader.listen(this.cellInfoListener, PhoneStateListener.LISTEN_NONE);
                this.cellInfoReader.listen(this.signalStrengthListener, PhoneStateListener.LISTEN_NONE);
            } catch (Exception e) {
            }
        }
        List<Integer> list = this.cachedCellIds;
        if (list != null) {
            list.clear();
            this.cachedCellIds = null;
        }
        List<Integer> list2 = this.cachedAreaCodes;
        if (list2 != null) {
            list2.clear();
            this.cachedAreaCodes = null;
        }
    }

    /**
     * Signal-only listener registered below API 17; it writes the shared static signalDbm and
     * nothing else.
     */
    public final class SignalStrengthListener extends PhoneStateListener {
        @Override
        public final void onSignalStrengthsChanged(SignalStrength signalStrength) {
            super.onSignalStrengthsChanged(signalStrength);
            // Example: a GSM strength of 15 gives 2 × 15 − 113 = −83 dBm; non-GSM signals use the
            // CDMA dBm value directly.
            if (signalStrength.isGsm()) {
                int gsmSignalStrength = signalStrength.getGsmSignalStrength();
                // 99 marks an unknown GSM strength; otherwise convert ASU to dBm
                signalDbm = 99 != gsmSignalStrength ? (gsmSignalStrength << 1) - 113 : 0;
            } else {
                signalDbm = signalStrength.getCdmaDbm();
            }
        }
    }

    /**
     * Receives the result of requestCellInfoUpdate on the main executor; it checks the delivered
     * list only for null and refreshes the fields by querying the telephony service again.
     */
    public final class CellInfoCallbackImpl extends TelephonyManager.CellInfoCallback {
        public CellInfoCallbackImpl() {
        }

        @Override
        public final void onCellInfo(List<CellInfo> list) {
            if (list != null) {
                try {
                    CellInfoCollector.this.refreshCellInfo();
                } catch (Exception e) {
                }
            }
        }

        @Override
        public final void onError(int i, Throwable th) {
            // Errors from the update request are only printed, and the cached fields stay as they
            // were.
            if (th != null) {
                th.printStackTrace();
            }
        }
    }

    /**
     * Listener registered on API 17 and above for both cell-info changes and signal strength; it
     * keeps the fields current between fillCellData calls.
     */
    public final class CellInfoListener extends PhoneStateListener {
        public CellInfoListener() {
        }

        @Override
        public final void onCellInfoChanged(List<CellInfo> list) {
            // As in the callback, the list itself is not read, because refreshCellInfo queries the
            // service again; an exception here is not caught.
            if (list != null) {
                CellInfoCollector.this.refreshCellInfo();
            }
        }

        @Override
        public final void onSignalStrengthsChanged(SignalStrength signalStrength) {
            if (signalStrength.isGsm()) {
                int gsmSignalStrength = signalStrength.getGsmSignalStrength();
                if (99 == gsmSignalStrength) {
                    gsmSignalStrength = 0;
                } else {
                    // This is the same ASU conversion as SignalStrengthListener: 31 gives 62 − 113
                    // = −51 dBm, and 99, the unknown value, gives 0.
                    gsmSignalStrength = (gsmSignalStrength << 1) - 113;
                }
                CellInfoCollector.signalDbm = gsmSignalStrength;
                return;
            }
            CellInfoCollector.signalDbm = signalStrength.getCdmaDbm();
        }
    }
}
