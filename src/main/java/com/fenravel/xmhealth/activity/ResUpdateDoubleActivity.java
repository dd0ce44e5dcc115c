/*
 * Sends a resource file to a BLE device in 4096-byte blocks and shows how far the transfer has
 * got. onCreate binds the views and calls subscribeEvents. subscribeEvents loads and splits the
 * file, listens for BleMessage events on the main thread, and writes the command built by
 * HouseCodec.buildStartCommand. resolveData answers each device reply in one of four ways: it
 * sends the next frames, a block summary packet, a retry of the block, or the final header with
 * the file size, MD5 and whole-file CRC. fileOffset, blockOffset, blockIndex, sequence, blockEnd,
 * currentBlock and blockCrc are shared transfer state, and the reply handlers and sendNextFrame
 * advance them together.
 */
package com.fenravel.xmhealth.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenravel.xmhealth.R;

import app.ble.BleMessage;
import app.ble.BleManager;
import app.event.EventBus2;
import app.core.common.event.UpdateSuccessEvent;
import app.ui.dialog.MessageDialog;
import lib.device.sdk.util.AlarmRepeatUtils;
import app.command.ResolveUtil;
import lib.device.sdk.codec.HouseCodec;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.NumberFormat;
import java.util.HashMap;

public class ResUpdateDoubleActivity extends Activity {
    @BindView(R.id.progressbar_file)
    public ProgressBar progressbarFile;
    @BindView(R.id.tv_progress)
    public TextView tvProgress;

    public static final String TAG = "ResUpdateDoubleActivity";

    /**
     * EXTRA_RES_PATH is joined directly to the file names, so its value must end with a path
     * separator. EXTRA_UPDATE_MODE chooses between sending a block summary packet first and
     * streaming frames at once.
     */
    public static final String EXTRA_RES_PATH = "RESFILE_PATH";

    public static final String EXTRA_UPDATE_MODE = "KEY_RESFILE_UPDATEMODE";

    public Disposable subscription;

    public ProgressDialog progressDialog;

    public String address;

    public String resPath;

    public String deviceName;

    public boolean updateMode;

    public byte[] fileBytes;

    /**
     * While frames are being sent, fileOffset must equal blockIndex*4096 + blockOffset.
     * sendNextFrame copies each payload from fileBytes at fileOffset, not from currentBlock.
     */
    public int fileOffset;//文件读取偏移
    public int blockOffset;//每次升级块读取偏移
    public int sequence;//升级包的编号
    /**
     * The device's 0x41 reply replaces this value. Each frame carries packetSize-6 payload bytes,
     * and a value of 0 stops sendNextFrame from sending anything.
     */
    public int packetSize = 200;//包的大小
    public int blockIndex;//升级文件块编号
    public int blockCrc;//升级块的CRC校验码；
    /**
     * Maps each block index to its slice of fileBytes. Every block is 4096 bytes except possibly
     * the last one.
     */
    public HashMap<Integer, byte[]> blockMap;
    /**
     * Set when the last frame of the current block is queued. It blocks sendNextFrame until a
     * retry reply or nextBlock clears it.
     */
    public boolean blockEnd;
    public boolean fileEnd;
    public byte[] currentBlock;//当前的升级块数据;
    public String md5FileName = "color565MD5.txt";//升级文件的md5校验码
    public String binFileName = "color565.bin";
    public long startTime;
    public static final byte CMD_HEADER = (byte) 0x90;//header指令
    public static final byte CMD_BLOCK = (byte) 0x91;//block指令


    /**
     * The file is loaded before subscribing, so a missing file closes the screen before any BLE
     * traffic starts. The subscription is kept so that onDestroy can dispose it.
     */
    private void subscribeEvents() {
        loadFirmware();
        if (fileBytes == null) {
            showMessageAndFinish("文件不存在！");
            return;
        }

        // An empty address is only logged; the transfer carries on.
        if (TextUtils.isEmpty(address)) {
            Log.i(TAG, "onCreate: address null ");
        }
        subscription = EventBus2.getInstance()
                .observeSubject(BleMessage.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BleMessage>() {
                    @Override
                    public void accept(BleMessage bleEvent) throws Exception {
                        String action = bleEvent.getAction();
                        if ("com.fenravel.xmhealth.ble.service.onDescriptorWrite".equals(action)) {
                            dismissDialog();

                        } else if ("com.fenravel.xmhealth.ble.service.ACTION_GATT_DISCONNECTED".equals(action)) {

                            dismissDialog();
                        } else if ("com.fenravel.xmhealth.ble.service.ACTION_DATA_AVAILABLE".equals(action)) {
                            byte[] data = bleEvent.getData();
                            resolveData(data);
                        }
                    }
                });

        // The progress display starts out indeterminate and stays that way until
        // updateProgressText sets a real percentage.
        showProgress(true);
        BleManager.getInstance().writeData(HouseCodec.buildStartCommand());
    }


    /**
     * Example: a 10000-byte file gives 10000/4096 = 2 full blocks plus a remainder of 1808 bytes.
     * allCount is therefore 3, and the blocks are 4096, 4096 and 1808 bytes. currentBlock and
     * blockCrc start on block blockIndex, which is 0 on a new Activity.
     */
    private void loadFirmware() {

        resPath = getIntent().getStringExtra(EXTRA_RES_PATH);
        updateMode = getIntent().getBooleanExtra(EXTRA_UPDATE_MODE, false);
        //资源包文件名称
        File resFile = new File(resPath + binFileName);
        fileBytes = readFileBytes(resFile);
        if (fileBytes == null) {
            return;
        }
        int size = fileBytes.length % 4096;
        int allCount = fileBytes.length / 4096;
        if (size != 0) {
            allCount++;
        }
        blockMap = new HashMap<>();
        Log.i(TAG, "initByteValue: " + allCount);
        for (int i = 0; i < allCount; i++) {
            int destPos = i * 4096;
            int length;
            if (destPos + 4096 > fileBytes.length) {
                length = fileBytes.length - destPos;
            } else {
                length = 4096;
            }
            byte[] temp = new byte[length];
            System.arraycopy(fileBytes, destPos, temp, 0, length);
            blockMap.put(i, temp);
        }
        currentBlock = blockMap.get(blockIndex);
        blockCrc = AlarmRepeatUtils.calcCrc(currentBlock, currentBlock.length);
        startTime = System.currentTimeMillis();
    }

    /**
     * Reads the whole file with a single read call sized by File.length and decodes it as UTF-8.
     * Any exception is printed and null is returned.
     */
    private String readTextFile(String textFile) {
        String data = null;
        try {
            File file = new File(textFile);
            byte[] bytes = new byte[(int) file.length()];
            try (FileInputStream fis = new FileInputStream(file)) {
                fis.read(bytes);
            }
            data = new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Moves blockIndex forward and returns that block, or null once past the last block. Callers
     * take null as the signal to send the firmware header. On null, blockCrc keeps the previous
     * block's value.
     */
    private byte[] nextBlock() {
        blockEnd = false;
        blockIndex++;
        byte[] value = blockMap.get(blockIndex);
        if (value != null) {
            blockCrc = AlarmRepeatUtils.calcCrc(value, value.length);
        }

        return value;
    }


    /**
     * Returns null when the path is not a regular file or reading fails; subscribeEvents turns
     * that into an error dialog.
     */
    private byte[] readFileBytes(File file) {
        if (file.isFile()) {
            try (FileInputStream fileInputStream = new FileInputStream(file)) {
                byte[] bb = new byte[1024];
                int length;
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                while ((length = fileInputStream.read(bb)) != -1) {
                    baos.write(bb, 0, length);
                }
                byte[] buffer = baos.toByteArray();

                return buffer;
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        } else {
            System.out.println("文件不存在！");
            return null;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Keeps the screen on for the whole transfer; onDestroy clears the flag again.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_res_update);
        // The views must be bound before subscribeEvents, because it calls showProgress, which
        // uses them.
        ButterKnife.bind(this);
        subscribeEvents();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unsubscribeEvents();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                return false;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Dispatches on the reply's first byte: 0x90 for handshake and result replies, 0x41 for the
     * packet size report, 0x91 for block acknowledgements. Bytes 1 and 2 pick the sub-case, so
     * data must hold at least three bytes, and nine for 0x41.
     */
    private void resolveData(byte[] data) {
        switch (data[0]) {
            case (byte) 0x90: {//第一步握手
                if (data[1] == 1) {
                    if (blockMap == null) {
                        return;
                    }
                    currentBlock = blockMap.get(blockIndex);
                    if (currentBlock == null) {
                        return;
                    }
                    blockCrc = AlarmRepeatUtils.calcCrc(currentBlock, currentBlock.length);
                    // When data[2] is 2, no frame is sent and the screen closes after the dialog
                    // below.
                    if (data[2] != 2) {
                        sendNextFrame();
                    }
                    startTime = System.currentTimeMillis();
                    showProgress(true);
                    if (data[2] == 0) {
                        Log.i(TAG, "resolveData: 不需要升级");
                    } else if (data[2] == 1) {
                        int currentFirmwareVersionCode = data.length;

                    } else if (data[2] == 2) {
                        showMessageAndFinish("需要先升级固件文件");
                        Log.i(TAG, "resolveData: 需要先升级固件文件");
                    }
                } else if (data[1] == 2) {//完整文件接收结束，显示升级结果
                    showProgress(false);
                    long time = System.currentTimeMillis();
                    String message = "";
                    if (data[2] == 0) {
                        message = "升级失败";
                    } else if (data[2] == 1) {
                        org.greenrobot.eventbus.EventBus.getDefault().post(new UpdateSuccessEvent());
                        message = "升级成功";
                    }
                    showMessageAndFinish(message);
                } else if (data[1] == 3) {//校验指令
                    Log.i(TAG, "resolveData: crc检测");
                } else if (data[1] == 0x10) {//接收命令超时
                    Log.i(TAG, "resolveData: 超时");
                }
            }
            break;
            case (byte) 0x41: {
                // packetSize is taken from data[8] through ResolveUtil. For example, 200 gives 194
                // payload bytes per frame.
                packetSize = ResolveUtil.unsignedByteShifted(data[8], 0);
                if (updateMode) {
                    sendBlockPacket(currentBlock);
                } else {
                    sendNextFrame();
                }
                Log.i(TAG, "resolveData: " + packetSize);
            }
            break;
            case (byte) 0x91: {//升级块命令
                if (data[1] == 1) {
                    // Code 1 skips to the next block. fileOffset is left as it is, so the progress
                    // text reflects it unchanged.
                    currentBlock = nextBlock();
                    updateProgressText();
                    if (currentBlock == null) {//升级即将完成，发送校验命令
                        sendFirmwareHeader();
                    } else {
                        if (updateMode) {
                            sendBlockPacket(currentBlock);
                        } else {
                            sendNextFrame();
                        }
                    }
                } else if (data[1] == -2) {//升级块接收成功；升级文件读取偏移动
                    updateProgressText();
                    if (data[4] == 0) {//升级块没有接收完成；继续发送升级数据包
                        sendNextFrame();
                    } else {//升级块接收完成；此次块升级结束;发送下一升级块数据
                        // fileOffset moves to the end of the confirmed block, whether or not its
                        // frames went out (sendNextFrame already moved it past them).
                        fileOffset = blockIndex * 4096 + currentBlock.length;
                        currentBlock = nextBlock();
                        if (currentBlock == null) {//升级即将完成，发送校验命令
                            sendFirmwareHeader();
                        } else {
                            // The next block is always announced with a summary packet here,
                            // whatever updateMode is.
                            sendBlockPacket(currentBlock);
                        }
                    }
                } else if (data[1] == 0) {//升级块接收失败;重新发送
                    Log.i(TAG, "resolveData: 重发" + blockIndex);
                    // On a retry, fileOffset is wound back by one block length. This relies on all
                    // of the failed block's frames having been sent, leaving fileOffset at the
                    // block's end. blockOffset is already 0 once a block has finished.
                    blockEnd = false;
                    currentBlock = blockMap.get(blockIndex);
                    blockCrc = AlarmRepeatUtils.calcCrc(currentBlock, currentBlock.length);
                    fileOffset -=currentBlock.length;
                    sendNextFrame();
                }
            }
            break;
            default:
                break;
        }
    }

    /**
     * Worked example with packetSize 200 and a 4096-byte block. Each frame carries 194 bytes, so
     * 21 frames cover 4074 bytes. The 22nd frame carries the last 22 bytes, sets blockEnd, and is
     * 22+8 = 30 bytes long.
     */
    private void sendNextFrame() {
        if (packetSize == 0 || blockEnd) {
            return;
        }
        if (currentBlock == null) {
            sendFirmwareHeader();
            return;
        }
        int offset = currentBlock.length;
        int blockMaxSize;
        if (blockEnd) {
            blockMaxSize = packetSize - 8;
        } else {
            blockMaxSize = packetSize - 6;
        }
        blockEnd = false;
        // size is the smaller of the bytes left in the block and the per-frame payload limit.
        int size = blockOffset + blockMaxSize >= offset ? offset - blockOffset : blockMaxSize;
        if (blockOffset + size >= offset) {
            blockOffset = 0;
            blockEnd = true;
        } else {
            blockOffset += size;
        }

        // Clamps the payload to the end of fileBytes and sets fileEnd. When fileOffset is in step
        // with the block, this end matches the last block's own end.
        if (fileOffset + size >= fileBytes.length) {
            size = fileBytes.length - fileOffset;
            fileEnd = true;
        }
        int length;
        if (blockEnd) {
            length = size + 8;
        } else {
            length = size + 6;
        }
        // Frame layout: opcode 0x91, block index low byte then high byte, sequence number,
        // payload. On the block's last frame, two bytes of block CRC follow. Every frame ends with
        // two CRC bytes over all the bytes before them, low byte first.
        byte[] bytes = new byte[length];
        bytes[0] = (byte) 0x91;
        bytes[1] = (byte) (blockIndex & 0xff);
        bytes[2] = (byte) (blockIndex >> 8 & 0xff);
        bytes[3] = (byte) sequence++;
        System.arraycopy(fileBytes, fileOffset, bytes, 4, size);
        if (blockEnd) {
            bytes[bytes.length - 4] = (byte) (blockCrc & 0xff);
            bytes[bytes.length - 3] = (byte) (blockCrc >> 8 & 0xff);
        }
        int crc = AlarmRepeatUtils.calcCrc(bytes, bytes.length - 2);
        bytes[bytes.length - 2] = (byte) (crc & 0xff);
        bytes[bytes.length - 1] = (byte) (crc >> 8 & 0xff);
        fileOffset += size;
        // Frames are queued here, not written. The queue is sent only after the block's last frame
        // and its block command have been added.
        BleManager.getInstance().addPacket(bytes);
        if (blockEnd) {
            sequence = 0;
            // 发送块指令
            BleManager.getInstance().addPacket(buildBlockCommand(blockIndex, blockCrc));
            BleManager.getInstance().sendPackets();
        } else {
            // The recursion queues a whole block in one call, which is 22 levels deep for a
            // 4096-byte block at packet size 200.
            sendNextFrame();
        }
    }

    /**
     * Reads the bin file again instead of using fileBytes. A 32-character MD5 hex string becomes
     * 16 bytes at positions 6 to 21. Bytes 22-23 hold the whole-file CRC and bytes 24-25 the CRC
     * of this frame.
     */
    private void sendFirmwareHeader() {

        byte[] bb = readFileBytes(new File(resPath + binFileName));
        byte[] md5bytes = hexToBytes(readTextFile(resPath + md5FileName).trim());

        int size = bb.length;
        int allCrc = AlarmRepeatUtils.calcCrc(bb, bb.length);
        byte[] data = new byte[26];
        data[0] = CMD_HEADER;
        data[1] = 2;
        data[2] = (byte) (size & 0xff);
        data[3] = (byte) (size >> 8 & 0xff);
        data[4] = (byte) (size >> 16 & 0xff);
        data[5] = (byte) (size >> 24 & 0xff);
        System.arraycopy(md5bytes, 0, data, 6, md5bytes.length);
        data[data.length - 4] = (byte) (allCrc & 0xff);
        data[data.length - 3] = (byte) (allCrc >> 8 & 0xff);
        int crc = AlarmRepeatUtils.calcCrc(data, data.length - 2);
        data[data.length - 2] = (byte) (crc & 0xff);
        data[data.length - 1] = (byte) (crc >> 8 & 0xff);
        BleManager.getInstance().writeData(data);
    }

    /**
     * Summary packet layout: 0x91, block index, marker 0xFE, block CRC at bytes 4-5, and the CRCs
     * of the four 1024-byte quarters at bytes 6-13. The quarter CRCs are filled in only for a full
     * 4096-byte block; otherwise those bytes stay 0. The packet's own CRC is at bytes 14-15. It is
     * written directly rather than queued.
     */
    private void sendBlockPacket(byte[] block) {

        byte[] packet = new byte[16];
        packet[0] = (byte) 0x91;
        packet[1] = (byte) (blockIndex & 0xff);
        packet[2] = (byte) (blockIndex >> 8 & 0xff);
        packet[3] = (byte) 0xfe;
        if (block.length == 4096) {
            for (int i = 0; i < 4; i++) {
                byte[] blockTypeNum = new byte[1024];
                System.arraycopy(block, 1024 * i, blockTypeNum, 0, 1024);
                int typeTypeCrc = AlarmRepeatUtils.calcCrc(blockTypeNum, blockTypeNum.length);
                packet[6 + i * 2] = (byte) (typeTypeCrc & 0xff);
                packet[7 + i * 2] = (byte) (typeTypeCrc >> 8 & 0xff);
            }
        }
        packet[4] = (byte) (blockCrc & 0xff);
        packet[5] = (byte) (blockCrc >> 8 & 0xff);
        int crc = AlarmRepeatUtils.calcCrc(packet, packet.length - 2);
        packet[packet.length - 2] = (byte) (crc & 0xff);
        packet[packet.length - 1] = (byte) (crc >> 8 & 0xff);

        BleManager.getInstance().writeData(packet);

    }

    /**
     * Builds a four-byte request: 0x90, 0x70, and a CRC over those first two bytes.
     */
    private void sendHeaderRequest() {
        byte[] request = new byte[4];
        request[0] = CMD_HEADER;
        request[1] = 0x70;
        int crc = AlarmRepeatUtils.calcCrc(request, 2);
        request[2] = (byte) (crc & 0xff);
        request[3] = (byte) (crc >> 8 & 0xff);
        BleManager.getInstance().writeData(request);
    }

    /**
     * Queued after a block's last frame. Layout: opcode, block number low byte then high byte, the
     * 0xFF marker, block CRC, then the CRC of the command itself.
     */
    private byte[] buildBlockCommand(int blockNumber, int blockCrc) {
        byte[] block_command = new byte[8];
        block_command[0] = CMD_BLOCK;
        block_command[1] = (byte) (blockNumber & 0xff);
        block_command[2] = (byte) (blockNumber >> 8 & 0xff);
        block_command[3] = (byte) 0xff; //END
        block_command[4] = (byte) (blockCrc & 0xff);
        block_command[5] = (byte) (blockCrc >> 8 & 0xff);
        int crc = AlarmRepeatUtils.calcCrc(block_command, block_command.length - 2); //不包含CRC自己，所以减去2个字节
        block_command[6] = (byte) (crc & 0xff);
        block_command[7] = (byte) (crc >> 8 & 0xff);
        return block_command;
    }

    private void unsubscribeEvents() {
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
            Log.i(TAG, "unSubscribe: ");
        }
    }

    /**
     * The screen finishes only when the user confirms the dialog.
     */
    private void showMessageAndFinish(String message) {
        MessageDialog alterDailog = new MessageDialog(this);
        alterDailog.showConfirm(message, new MessageDialog.ConfirmCallback() {
            @Override
            public void onConfirm() {
                finish();
            }
        });
    }


    /**
     * While the bar is shown it is indeterminate; updateProgressText switches it to a determinate
     * value.
     */
    private void showProgress(boolean isDisplay) {
        tvProgress.setVisibility(isDisplay ? View.VISIBLE : View.GONE);
        progressbarFile.setVisibility(isDisplay ? View.VISIBLE : View.GONE);
        progressbarFile.setIndeterminate(isDisplay);
    }

    /**
     * Example: 8192 of 10000 bytes gives 0.8192. The text shows "82%" because NumberFormat rounds,
     * while the bar gets 81 because the int cast truncates.
     */
    private void updateProgressText() {

        float percent = fileOffset / (float) fileBytes.length;
        NumberFormat nf = NumberFormat.getPercentInstance();
        nf.setMaximumFractionDigits(0);                                              //最大小数位数
        tvProgress.setText(("已完成：" + nf.format(percent) + "，请勿关闭应用"));
        progressbarFile.setIndeterminate(false);
        progressbarFile.setProgress((int) (percent * 100));

    }

    private void dismissDialog() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    /**
     * Empty input gives 0. "ff" parses to 255, which the byte cast turns into -1. Text that is not
     * hex throws NumberFormatException.
     */
    private byte parseHexByte(String hex) {
        if (TextUtils.isEmpty(hex)) {
            return 0;
        }
        int n = Integer.parseInt(hex, 16);
        return (byte) n;
    }

    /**
     * Uses two characters per byte and drops an odd trailing character. For example, "0a1" gives
     * the single byte 0x0a.
     */
    private byte[] hexToBytes(String hexString) {
        byte[] bs = new byte[hexString.length() / 2];
        for (int i = 0; i < bs.length; i++) {
            int index = i * 2;

            bs[i] = parseHexByte(hexString.substring(index, index + 2));
        }
        return bs;
    }
}
