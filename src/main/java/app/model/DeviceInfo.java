/*
 * Bundles device settings as public boolean flags and two int levels, each with a getter and
 * setter; nothing validates or links the fields, and a fresh instance has every flag false and
 * both ints zero.
 */
package app.model;

/**
 * 设备信息
 */
public class DeviceInfo extends BaseModel {

    /**
     * Boolean flags default to false until set, so an unfilled instance cannot be told apart from
     * one whose flags were all turned off.
     */
    public boolean distanceUnit;
    public boolean showHour;
    public boolean rainHandEnable;
    public boolean handleState;
    public boolean screenState;
    public boolean ancState;
    /**
     * Int fields default to 0 and take any int, negative included, since the setters do no range
     * check.
     */
    public int baseHeart;
    public int brightnessLevel;
    /**
     * extraFlag has a getter and setter but is left out of toString, so log output never shows its
     * value.
     */
    public boolean extraFlag;

    public int getBaseHeart() {
        return baseHeart;
    }

    public int getBrightnessLevel() {
        return brightnessLevel;
    }

    public boolean isAncState() {
        return ancState;
    }

    public boolean isDistanceUnit() {
        return distanceUnit;
    }

    public boolean isHandleState() {
        return handleState;
    }

    public boolean isRainHandEnable() {
        return rainHandEnable;
    }

    public boolean isScreenState() {
        return screenState;
    }

    public boolean isShowHour() {
        return showHour;
    }

    public boolean isExtraFlag() {
        return extraFlag;
    }

    public void setAncState(boolean ancState) {
        this.ancState = ancState;
    }

    public void setBaseHeart(int baseHeart) {
        this.baseHeart = baseHeart;
    }

    public void setBrightnessLevel(int brightnessLevel) {
        this.brightnessLevel = brightnessLevel;
    }

    public void setDistanceUnit(boolean distanceUnit) {
        this.distanceUnit = distanceUnit;
    }

    public void setHandleState(boolean handleState) {
        this.handleState = handleState;
    }

    public void setRainHandEnable(boolean rainHandEnable) {
        this.rainHandEnable = rainHandEnable;
    }

    public void setScreenState(boolean screenState) {
        this.screenState = screenState;
    }

    public void setShowHour(boolean showHour) {
        this.showHour = showHour;
    }

    public void setExtraFlag(boolean extraFlag) {
        this.extraFlag = extraFlag;
    }

    @Override
    public String toString() {
        // Labels in this output are spelled differently from the field names, such as ANCEState
        // for ancState.
        return "MyDeviceInfo{" +
                "DistanceUnit=" + distanceUnit +
                ", ShowHour=" + showHour +
                ", RainHandEnable=" + rainHandEnable +
                ", HandleState=" + handleState +
                ", ScreenState=" + screenState +
                ", ANCEState=" + ancState +
                ", baseHeart=" + baseHeart +
                ", brightnessLevel=" + brightnessLevel +
                '}';
    }
}
