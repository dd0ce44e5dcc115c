/*
 * Carries one share request: a title, the Content to share, flags for showing progress and for
 * requiring authorization first, and the list of target SharePlatforms. writeToParcel writes the
 * title, then the content, then two flag bytes, then the platform list through writePlatforms. The
 * Parcel constructor and readPlatforms rebuild the object in the same order. addPlatform and
 * removePlatform edit the list in place, creating it when it is null.
 */
package com.fenravel.xmhealth.social.umeng.share;

import android.os.Parcel;
import android.os.Parcelable;

import app.share.listener.SharePlatform;

import java.util.ArrayList;
import java.util.List;

public class Params implements Parcelable {
    public String title;     //标题
    public Content content;
    public boolean showProgress;//是否需要进度提示
    public boolean needAuthToLogin;  //是否需要先授权
    public List<SharePlatform> platforms; //分享平台列表

    public Params() {
    }

    /**
     * Delegates to assign, which stores the caller's platform list by reference. Later edits
     * through addPlatform or removePlatform therefore change that same list.
     */
    public Params(String title, Content content, List<SharePlatform> platforms, boolean showProgress, boolean needAuthToLogin) {
        assign(title, content, platforms, showProgress, needAuthToLogin);
    }

    public Params(Parcel in) {
        title = in.readString();
        content = in.readParcelable(Content.class.getClassLoader());
        // Any non-zero byte reads as true; writeToParcel writes only 0x01 or 0x00.
        showProgress = in.readByte() != 0x00;
        needAuthToLogin = in.readByte() != 0x00;
        readPlatforms(in);
    }

    /**
     * Mirrors writePlatforms: a count, then the ordinal, title and icon resource of each platform.
     * A count of -1 (a null list when written) or 0 both give an empty list, so a null list
     * becomes empty after a round trip.
     */
    private void readPlatforms(Parcel in) {
        int size = in.readInt();
        platforms = new ArrayList<>();
        if(size > 0) {
            for(int i = 0; i < size; i++) {
                int tPlatformIndex = in.readInt();
                String title = in.readString();
                int iconRes = in.readInt();
                SharePlatform platform = SharePlatform.values()[tPlatformIndex];
                // The title and icon are set on the enum constant itself, which every holder of
                // that constant shares. Parcelled values therefore overwrite whatever was set on
                // it before.
                platform.setTitle(title);
                platform.setIconRes(iconRes);
                platforms.add(platform);
            }
        }
    }

    public static final Creator<Params> CREATOR = new Creator<Params>() {
        @Override
        public Params createFromParcel(Parcel in) {
            return new Params(in);
        }

        @Override
        public Params[] newArray(int size) {
            return new Params[size];
        }
    };

    public Content getContent() {
        return content;
    }

    public List<SharePlatform> getPlatforms() {
        return platforms;
    }

    public String getTitle() {
        return title;
    }

    public void assign(String title, Content content, List<SharePlatform> platforms, boolean showProgress, boolean needAuthToLogin) {
        this.title = title;
        this.content = content;
        this.platforms = platforms;
        this.showProgress = showProgress;
        this.needAuthToLogin = needAuthToLogin;
    }

    public boolean isNeedAuthToLogin() {
        return needAuthToLogin;
    }

    public boolean isShowProgress() {
        return showProgress;
    }

    public boolean hasPlatforms() {
        return platforms != null && !platforms.isEmpty();
    }

    /**
     * Removes only the first equal entry. A null argument is ignored, and a null list is replaced
     * by an empty one first.
     */
    public void removePlatform(SharePlatform platform) {
        if(platform == null)
            return;

        if(platforms == null) {
            platforms = new ArrayList<>();
        }

        if(platforms.contains(platform)) {
            platforms.remove(platform);
        }
    }

    public void addPlatform(SharePlatform platform) {
        if(platform == null)
            return;

        if(platforms == null) {
            platforms = new ArrayList<>();
        }

        // An existing platform is put back at the same index, so it keeps its position. A new one
        // is appended; for example, adding C to [A, B] gives [A, B, C].
        if(platforms.contains(platform)) {
            int index = platforms.indexOf(platform);
            platforms.remove(index);
            platforms.add(index, platform);
        } else {
            platforms.add(platform);
        }
    }

    public void setContent(Content content) {
        this.content = content;
    }

    public void setNeedAuthToLogin(boolean needAuthToLogin) {
        this.needAuthToLogin = needAuthToLogin;
    }

    public void setPlatforms(List<SharePlatform> platforms) {
        this.platforms = platforms;
    }

    public void setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("{")
                .append("title:").append(title)
                .append("\nshowProgress:").append(showProgress)
                .append("\nneedAuthToLogin:").append(needAuthToLogin)
                .append("\ncontent:").append(content == null ? "null" : content.toString())
                .append("\nplatFroms size:").append(platforms == null ? "0" : "" + platforms.size())
                .append("\nplatFroms:").append(joinPlatformNames())
                .append("}");
        return builder.toString();
    }

    /**
     * Joins the platform titles with the 、 separator between them and none after the last; for
     * example, titles A, B, C give A、B、C. A null or empty list gives an empty string.
     */
    private String joinPlatformNames() {
        String label = "";
        if(platforms != null && platforms.size() > 0) {
            for (int i = 0; i < platforms.size(); i++) {
                SharePlatform platform = platforms.get(i);
                if (i >= platforms.size() - 1) {
                    label += platform.getTitle();
                } else {
                    label += platform.getTitle() + "、";
                }
            }
        }
        return label;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeParcelable(content, flags);
        dest.writeByte((byte) (showProgress ? 0x01 : 0x00));
        dest.writeByte((byte) (needAuthToLogin ? 0x01 : 0x00));
        writePlatforms(dest);
    }

    private void writePlatforms(Parcel dest) {
        // -1 marks a null list so the reader can tell it apart from a count; the loop runs only
        // for a positive count.
        int size = platforms == null ? -1 : platforms.size();
        dest.writeInt(size);
        if(size > 0) {
            for(SharePlatform platform : platforms) {
                int iconRes = platform.getIconRes();
                String title = platform.getTitle();
                dest.writeInt(platform.ordinal());
                dest.writeString(title);
                dest.writeInt(iconRes);
            }
        }
    }
}
