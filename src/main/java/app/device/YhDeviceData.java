/*
 * Serializable holder for one piece of real-time data: an int type, a string value and an end
 * flag.
 */
package app.device;

import java.io.Serializable;

public class YhDeviceData implements Serializable {
    // 实时数据类型
    public int dataType;
    // 实时数据值
    public String data = "";
    // 是否是结束
    public boolean isDataEnd = false;

    /**
     * Maps a null data field to an empty string, since setData and the public field both accept
     * null; callers of this getter never get null.
     */
    public String getData() {
        if (data == null) return "";
        return data;
    }

    public int getDataType() {
        return dataType;
    }

    public boolean isDataEnd() {
        return isDataEnd;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setDataEnd(boolean dataEnd) {
        isDataEnd = dataEnd;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    @Override
    public String toString() {
        return "YhDeviceData{" +
                "dataType=" + dataType +
                ", data=" + data +
                ", dataEnd=" + isDataEnd +
                '}';
    }
}
